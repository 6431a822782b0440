/*
 * Adapts a no-argument action into a dialog click listener that ignores which button fired.
 */
package acr.browser.lightning.browser.activity

import android.content.DialogInterface

internal class DialogConfirmListener(private val action: Function0<Unit>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        action()
    }
}
