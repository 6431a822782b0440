/*
 * Runnable that changes the lock mode of one side drawer in the browser activity's drawer_layout,
 * with the drawer and mode picked by an integer kind fixed at construction. Kinds 0 and 1 unlock
 * the left drawer or lock it closed, and kind 2 unlocks the right drawer.
 */
package acr.browser.lightning.browser.activity

import acr.browser.lightning.R
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

class DrawerLockTask(private val kind: Int, private val activity: BrowserActivity) : Runnable {
    override fun run() {
        // Any kind other than 0, 1 or 2 throws NullPointerException, while a null drawer makes the
        // chosen case do nothing.
        when (kind) {
            0 -> {
                val drawer = BrowserActivity.getLeftDrawer(activity)
                if (drawer != null)
                    (activity.findViewById<View>(R.id.drawer_layout) as DrawerLayout).setDrawerLockMode(
                        DrawerLayout.LOCK_MODE_UNLOCKED,
                        drawer
                    )
            }
            // LOCK_MODE_LOCKED_CLOSED closes the left drawer and keeps the user from swiping it
            // open.
            1 -> {
                val drawer = BrowserActivity.getLeftDrawer(activity)
                if (drawer != null)
                    (activity.findViewById<View>(R.id.drawer_layout) as DrawerLayout).setDrawerLockMode(
                        DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                        drawer
                    )
            }
            2 -> {
                val drawer = BrowserActivity.getRightDrawer(activity)
                if (drawer != null)
                    (activity.findViewById<View>(R.id.drawer_layout) as DrawerLayout).setDrawerLockMode(
                        DrawerLayout.LOCK_MODE_UNLOCKED,
                        drawer
                    )
            }
            else -> throw NullPointerException()
        }
    }
}
