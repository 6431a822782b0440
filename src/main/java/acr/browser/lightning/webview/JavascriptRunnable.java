/*
 * Calls a named JavaScript function in the fragment's WebView, passing the builder's text as one
 * double-quoted string argument. It does nothing when the function name is null or the fragment is
 * no longer attached to an activity.
 */
package acr.browser.lightning.webview;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class JavascriptRunnable implements Runnable {
    @NonNull final OneAppWebViewFragment fragment;
    @Nullable
    final String functionName;
    @NonNull
    final StringBuilder builder;

    JavascriptRunnable(@NonNull final OneAppWebViewFragment fragment,
            @Nullable final String functionName, @NonNull final StringBuilder builder) {
        this.fragment = fragment;
        this.functionName = functionName;
        this.builder = builder;
    }

    @Override
    public void run() {
        if (functionName != null && fragment.getActivity() != null) {

            // The text goes in without escaping. For example, name cb and text abc give
            // javascript: cb("abc").
            final String call = "javascript: " + functionName + "(\"" + builder.toString() + "\")";
            // evaluateJavascript exists from KitKat on; older versions run the same javascript:
            // URL through loadUrl.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                fragment.webview.evaluateJavascript(call, null);
            } else {
                fragment.webview.loadUrl(call);
            }
        }
    }
}
