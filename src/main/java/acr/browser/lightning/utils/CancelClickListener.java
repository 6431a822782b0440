/*
 * Dialog button handler that cancels the clicked dialog so its cancel listener runs; one stateless
 * shared instance is used and construction is private.
 */
package acr.browser.lightning.utils;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    public static final CancelClickListener instance = new CancelClickListener();

    private CancelClickListener() {}

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
