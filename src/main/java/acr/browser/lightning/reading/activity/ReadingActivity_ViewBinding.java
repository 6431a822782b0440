/*
 * Looks up the title and body TextViews of a ReadingActivity from a root view when constructed,
 * and keeps the activity as target until unbind clears both fields again.
 */
package acr.browser.lightning.reading.activity;

import acr.browser.lightning.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ReadingActivity_ViewBinding implements Unbinder {
    private ReadingActivity target;

    @UiThread
    public ReadingActivity_ViewBinding(ReadingActivity readingActivity, View view) {
        this.target = readingActivity;
        // Both lookups are required. Butter Knife throws if either id is missing or is not a
        // TextView, and names the field in its message.
        readingActivity.mTitle = Utils.findRequiredViewAsType(view, R.id.textViewTitle, "field 'mTitle'", TextView.class);
        readingActivity.mBody = Utils.findRequiredViewAsType(view, R.id.textViewBody, "field 'mBody'", TextView.class);
    }

    @Override
    public void unbind() {
        ReadingActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mBody = null;
    }
}
