/*
 * Sets the toolbar's height for the current orientation once a layout pass has run, then hands off
 * to ToolbarLayoutListener. Both the height and the minimum height come from the portrait or
 * landscape dimension. The closing layout request starts the pass after which the follow-up
 * listener reads the result.
 */
package acr.browser.lightning.browser.activity

import acr.browser.lightning.R
import androidx.constraintlayout.widget.ConstraintLayout
import android.content.res.Configuration
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.Toolbar

class ToolbarHeightListener(
        private val view: View,
        internal val activity: BrowserActivity,
        private val configuration: Configuration)
    : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregisters itself first, so the resize runs only once and not again on the layout
        // passes it triggers.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val dimenRes = if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            R.dimen.toolbar_height_portrait
        } else {
            R.dimen.toolbar_height_landscape
        }

        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // The cast needs the toolbar's parent to be a ConstraintLayout, and assigning layoutParams
        // back makes the new height take effect.
        val marginLayoutParams = (activity.findViewById<Toolbar>(R.id.toolbar)
                .layoutParams as ConstraintLayout.LayoutParams).apply {
            height = activity.resources.getDimensionPixelSize(dimenRes)
        }
        toolbar.layoutParams = marginLayoutParams

        activity.findViewById<Toolbar>(R.id.toolbar).apply {
            setMinimumHeight(activity.resources.getDimensionPixelSize(dimenRes))
        }?.run {
            // Registered before requestLayout so that it sees the layout with the new height.
            viewTreeObserver.addOnGlobalLayoutListener(ToolbarLayoutListener(this, this@ToolbarHeightListener))
        }
        activity.findViewById<Toolbar>(R.id.toolbar).requestLayout()

    }
}
