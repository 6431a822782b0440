/*
 * Shared stateless dialog button handler that does nothing on click, for buttons that only need
 * standard dialog behaviour and no extra action.
 */
package acr.browser.lightning.utils;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    public static final NoOpClickListener instance = new NoOpClickListener();

    private NoOpClickListener() {}

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) { /* NoOp */ }

}
