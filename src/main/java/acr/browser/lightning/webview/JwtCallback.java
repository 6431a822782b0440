/*
 * Reports the result of a token fetch back to a page script. On success it sets cookies for the
 * fragment's app URL, then calls the named JavaScript function with the JWT held in LocalDB. On
 * failure it calls the same function with the string fail. Both paths do nothing once the fragment
 * is detached or its WebView has been released. Messages are passed on to CallbackHelper.
 */
package acr.browser.lightning.webview;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.interfaces.CallbackHelper;
import acr.browser.lightning.interfaces.ResultCallback;
import acr.browser.lightning.utils.LocalDB;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class JwtCallback implements ResultCallback<Object> {
    @NonNull
    final OneAppWebViewFragment fragment;
    @Nullable
    final String functionName;

    JwtCallback(@NonNull final OneAppWebViewFragment fragment,
            @Nullable final String functionName) {
        this.fragment = fragment;
        this.functionName = functionName;
    }

    @Override
    public void onSuccess(Object obj) {
        if (fragment.getActivity() != null && fragment.webview != null) {
            // With no app URL, success sends nothing to the page. Failure, by contrast, reports
            // whenever the fragment is attached.
            if (TextUtils.isEmpty(fragment.appUrl)) {
                return;
            }
            fragment.setCookies(fragment.appUrl);
            final String call =
                    "javascript: " + functionName + "(\"" + LocalDB.getInstance()
                            .getJWTToken(BrowserApp.getAppContext()) + "\")";
            // evaluateJavascript is available from KitKat; earlier versions fall back to loading
            // the javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                fragment.webview.evaluateJavascript(call, null);
            } else {
                fragment.webview.loadUrl(call);
            }
        }
    }

    @Override
    public void onFailure() {
        if (fragment.getActivity() != null && fragment.webview != null) {
            final String call = "javascript: " + functionName + "(\"fail\")";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                fragment.webview.evaluateJavascript(call, null);
            } else {
                fragment.webview.loadUrl(call);
            }
        }
    }

    @Override
    public void onMessage(String msg) {
        CallbackHelper.deliverMessage(this, msg);
    }
}
