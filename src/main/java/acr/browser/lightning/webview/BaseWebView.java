/*
 * WebView subclass that exposes the three standard view constructors. Its only override, loadUrl,
 * marks the URL non-null and passes it straight to the platform implementation.
 */
package acr.browser.lightning.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.NonNull;

public class BaseWebView extends WebView {

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void loadUrl(@NonNull String url) {
        super.loadUrl(url);
    }
}
