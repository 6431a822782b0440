package acr.browser.lightning.browser.activity

import acr.browser.lightning.R
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * Kind picks the action: 0 unlocks the left drawer, 1 locks it closed, 2 unlocks the right drawer,
 * and any other kind throws NullPointerException.
 */
class DrawerLockTask(private val kind: Int, private val activity: BrowserActivity) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val dm = BrowserActivity.getLeftDrawer(activity)
                // A missing drawer view makes this a no-op rather than an error.
                if (dm != null)
                    (activity.findViewById<View>(R.id.drawer_layout) as DrawerLayout).setDrawerLockMode(
                        DrawerLayout.LOCK_MODE_UNLOCKED,
                        dm
                    )
            }
            1 -> {
                val dm = BrowserActivity.getLeftDrawer(activity)
                if (dm != null)
                    (activity.findViewById<View>(R.id.drawer_layout) as DrawerLayout).setDrawerLockMode(
                        DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                        dm
                    )
            }
            2 -> {
                val dm1 = BrowserActivity.getRightDrawer(activity)
                if (dm1 != null)
                    (activity.findViewById<View>(R.id.drawer_layout) as DrawerLayout).setDrawerLockMode(
                        DrawerLayout.LOCK_MODE_UNLOCKED,
                        dm1
                    )
            }
            else -> throw NullPointerException()
        }
    }
}
