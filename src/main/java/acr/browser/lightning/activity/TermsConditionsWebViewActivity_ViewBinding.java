/*
 * Connects TermsConditionsWebViewActivity to its inflated layout: the constructor looks up each
 * view by id in source, stores it in the matching target field and forwards retry-button clicks to
 * target.onClick.
 */
package acr.browser.lightning.activity;

import acr.browser.lightning.R;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TermsConditionsWebViewActivity_ViewBinding implements Unbinder {
    @UiThread
    public TermsConditionsWebViewActivity_ViewBinding(final TermsConditionsWebViewActivity target, View source) {
        // findRequiredViewAsType throws if the id is missing or the view has another type, so
        // layout changes must keep these ids and types.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.browser91.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.rlProgressBar = Utils.findRequiredViewAsType(source, R.id.rl_progress_bar, "field 'rlProgressBar'", RelativeLayout.class);
        target.tvErrorMessageRetryLayout = Utils.findRequiredViewAsType(source, R.id.tv_error_message_retry_layout, "field 'tvErrorMessageRetryLayout'", TextView.class);
        target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rl_retry, "field 'rlRetry'", RelativeLayout.class);
        // DebouncingOnClickListener ignores quick repeat taps, so they do not each start a reload.
        Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Empty, so the fields and the click listener stay set after unbind.
     */
    public void unbind() {
    }
}
