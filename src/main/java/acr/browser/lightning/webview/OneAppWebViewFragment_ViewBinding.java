/*
 * Binds OneAppWebViewFragment's view fields to views found by id under a layout root, and undoes
 * the binding on unbind. The constructor looks up each required view, failing with an error that
 * names the field if a view is missing or of the wrong type. It assigns the fragment's fields and
 * routes retry-button clicks through a debouncing listener to the fragment's onClick. unbind
 * clears those fields and removes the listener. Because it nulls the target first, a second call
 * returns early instead of touching the already-cleared button.
 */
package acr.browser.lightning.webview;

import acr.browser.lightning.R;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OneAppWebViewFragment_ViewBinding implements Unbinder {
    private OneAppWebViewFragment target;

    /**
     * Kept separately so unbind can still reach the button after target.btnRetry has been nulled.
     */
    private View viewBtnRetry;

    @UiThread
    public OneAppWebViewFragment_ViewBinding(OneAppWebViewFragment target, View source) {
        this.target = target;
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.webviewCache = Utils.findRequiredViewAsType(source, R.id.webview_cache, "field 'webviewCache'", WebView.class);
        target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'ivAppIcon'", ImageView.class);
        target.rlSplash = Utils.findRequiredViewAsType(source, R.id.rl_splash, "field 'rlSplash'", RelativeLayout.class);
        target.rlProgressBar = Utils.findRequiredViewAsType(source, R.id.rl_progress_bar, "field 'rlProgressBar'", RelativeLayout.class);
        target.tvErrorMessageRetryLayout = Utils.findRequiredViewAsType(source, R.id.tv_error_message_retry_layout, "field 'tvErrorMessageRetryLayout'", TextView.class);
        target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rl_retry, "field 'rlRetry'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onClick'");
        target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
        viewBtnRetry = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so one tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.flContainerForVoiceView = Utils.findRequiredViewAsType(source, R.id.container_for_voice_view, "field 'flContainerForVoiceView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OneAppWebViewFragment target = this.target;
        // A repeated unbind stops here; going on would dereference the already-nulled
        // viewBtnRetry.
        if (target == null) return;
        this.target = null;

        target.webview = null;
        target.webviewCache = null;
        target.ivAppIcon = null;
        target.rlSplash = null;
        target.rlProgressBar = null;
        target.tvErrorMessageRetryLayout = null;
        target.rlRetry = null;
        target.btnRetry = null;
        target.flContainerForVoiceView = null;

        // Removing the listener drops the view's last reference to the fragment through the click
        // handler.
        viewBtnRetry.setOnClickListener(null);
        viewBtnRetry = null;
    }
}
