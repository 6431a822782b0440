/*
 * Wraps a drawer layout as a callable that closes all its open drawers.
 */
package acr.browser.lightning.browser.activity

import androidx.drawerlayout.widget.DrawerLayout

internal class DrawerCloser(private val layout: DrawerLayout) : Function0<Unit> {
    override fun invoke() {
        layout.closeDrawers()
    }
}
