/*
 * Dialog button handler that reports a negative click to its callback first, then dismisses the
 * dialog, so the callback still sees the dialog open.
 */
package acr.browser.lightning.utils;

import android.content.DialogInterface;

public final class NegativeClickListener implements DialogInterface.OnClickListener {

    private final AppDialogs.AlertDialogClickListener callback;

    public NegativeClickListener(AppDialogs.AlertDialogClickListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.callback.onNegativeBtnClick();
        dialog.dismiss();
    }

}
