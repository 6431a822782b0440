package acr.browser.lightning.utils;

import android.content.DialogInterface;

// Does nothing on click; the dialog closes by itself.
class EmptyClickListener implements DialogInterface.OnClickListener {

    /**
     * Ignores which button was pressed, so any button may use it.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
