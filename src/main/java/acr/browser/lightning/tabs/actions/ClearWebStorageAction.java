package acr.browser.lightning.tabs.actions;

import acr.browser.lightning.browser.activity.BrowserActivity;
import acr.browser.lightning.utils.WebUtils;

import android.webkit.WebView;

import h.p.c.j_2;

public final class ClearWebStorageAction implements WebViewAction {
    /**
     * The webView argument goes unused; clearing happens through WebUtils.clearWebStorage() alone.
     */
    @Override
    public void clearData(WebView webView, BrowserActivity browserActivity) {
        j_2.b(browserActivity, "context");
        WebUtils.clearWebStorage();
    }
}
