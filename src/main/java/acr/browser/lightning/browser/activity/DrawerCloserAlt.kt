/*
 * Wraps a drawer layout as a callable that closes every open drawer.
 */
package acr.browser.lightning.browser.activity

import androidx.drawerlayout.widget.DrawerLayout

internal class DrawerCloserAlt(private val layout: DrawerLayout) : Function0<Unit> {
    override fun invoke() {
        layout.closeDrawers()
    }
}
