/*
 * After the resized toolbar is laid out, passes the toolbar_layout container's measured height to
 * the activity, once.
 */
package acr.browser.lightning.browser.activity

import acr.browser.lightning.R
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout

class ToolbarLayoutListener(
        private val view: View,
        private val listener: ToolbarHeightListener
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing itself keeps setToolbarHeight from running on every later layout.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        with(listener.activity) {
            val toolbarLayout = findViewById<ConstraintLayout>(R.id.toolbar_layout)
            setToolbarHeight(toolbarLayout.height)
        }
    }
}
