/*
 * View click handler that dismisses the dialog given at construction; that dialog must not be
 * null, as dismiss is always called.
 */
package acr.browser.lightning.utils;

import android.app.Dialog;
import android.view.View;

public final class DialogCloseClickListener implements View.OnClickListener {

    private final Dialog dialog;

    public DialogCloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
