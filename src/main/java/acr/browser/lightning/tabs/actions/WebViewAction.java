/*
 * Single-method contract for clearing some kind of browser data given a WebView and the browser
 * activity.
 */
package acr.browser.lightning.tabs.actions;

import acr.browser.lightning.browser.activity.BrowserActivity;

import android.webkit.WebView;

public interface WebViewAction {
    void clearData(WebView webView, BrowserActivity browserActivity);
}
