/*
 * Forwards a click on any view to the stored TextView through performClick, so that TextView's own
 * click listener handles it instead.
 */
package acr.browser.lightning.utils;

import android.view.View;
import android.widget.TextView;

public final class TextViewClickListener implements View.OnClickListener {

    private final TextView textView;

    public TextViewClickListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onClick(View v) {
        textView.performClick();
    }
}
