/*
 * WebViewAction that clears web storage through WebUtils.
 */
package acr.browser.lightning.tabs.actions;

import acr.browser.lightning.browser.activity.BrowserActivity;
import acr.browser.lightning.utils.WebUtils;

import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

public final class ClearWebStorageAction implements WebViewAction {
    @Override
    public void clearData(WebView webView, BrowserActivity browserActivity) {
        // Throws on a null activity before clearing; clearWebStorage takes no arguments, so the
        // webView passed makes no difference to the call.
        Intrinsics.checkParameterIsNotNull(browserActivity, "context");
        WebUtils.clearWebStorage();
    }
}
