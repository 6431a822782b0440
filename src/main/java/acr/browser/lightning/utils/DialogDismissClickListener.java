/*
 * View click handler that dismisses its stored dialog on any click; the dialog passed in must be
 * non-null, since nothing checks it.
 */
package acr.browser.lightning.utils;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {

    private final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
