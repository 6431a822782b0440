/*
 * Wires the feed-by-tag layout into a FeedsByTagFragment, which ButterKnife.bind creates by class
 * name. The retry button and the back arrow send clicks to the fragment's onViewClicked, and
 * unbind releases every field and both listeners.
 */
package acr.browser.lightning.fragment;

import acr.browser.lightning.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedsByTagFragment_ViewBinding implements Unbinder {
    private FeedsByTagFragment target;
    /**
     * The two clickable views are kept here so unbind can remove their listeners after the
     * fragment's fields are nulled.
     */
    private View btnRetryView;
    private View ivBackView;

    /**
     * Runs on the UI thread; a missing id or the wrong view type makes the lookup throw.
     */
    @UiThread
    public FeedsByTagFragment_ViewBinding(final FeedsByTagFragment target, View source) {
        this.target = target;
        target.ivTagImage = Utils.findRequiredViewAsType(source, R.id.iv_tag_image, "field 'ivTagImage'", ImageView.class);
        target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'tvTagName'", TextView.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'rlHeader'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.browser91.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvErrorMessageRetryLayout = Utils.findRequiredViewAsType(source, R.id.tv_error_message_retry_layout, "field 'tvErrorMessageRetryLayout'", TextView.class);
        target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rl_retry, "field 'rlRetry'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewClicked'");
        target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
        btnRetryView = view;
        // Debounced clicks go to onViewClicked, which reloads on retry and goes back on the arrow.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl_progress_bar = Utils.findRequiredViewAsType(source, R.id.rl_progress_bar, "field 'rl_progress_bar'", RelativeLayout.class);
    }

    /**
     * unbind clears all bound fields and click listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        FeedsByTagFragment target = this.target;
        // Unlike the edit profile binding, a second call returns quietly instead of throwing.
        if (target == null) return;
        this.target = null;

        // The fields are nulled first; the listeners are still removed through the views kept by
        // this binding.
        target.ivTagImage = null;
        target.tvTagName = null;
        target.rlHeader = null;
        target.recyclerView = null;
        target.tvErrorMessageRetryLayout = null;
        target.rlRetry = null;
        target.btnRetry = null;
        target.ivBack = null;
        target.rl_progress_bar = null;

        // Clearing the listeners drops the anonymous classes that hold the fragment.
        btnRetryView.setOnClickListener(null);
        btnRetryView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
