/*
 * Wraps one WebView and an SSL state: four of the five calls forward straight to the web view,
 * while getSslState only returns the stored state. The injected fields are public and unused by
 * these methods.
 */
package acr.browser.lightning.view;

import acr.browser.lightning.SslState;
import acr.browser.lightning.dialog.BrowserDialogBuilder;
import acr.browser.lightning.network.NetworkConnectivityModel;
import acr.browser.lightning.preference.UserPreferences;
import acr.browser.lightning.utils.ProxyUtils;

import android.net.http.SslCertificate;
import android.webkit.WebView;

import io.reactivex.Scheduler;

/**
 * Holds the fields AppComponent.injectLightningView sets and the certificate, SSL state, progress,
 * reload and stop calls ToolbarButtonClickListener makes on a tab's web view.
 */
public class LightningView {

    public UserPreferences userPreferences;
    public BrowserDialogBuilder dialogBuilder;
    public ProxyUtils proxyUtils;
    public Scheduler databaseScheduler;
    public Scheduler mainScheduler;
    public NetworkConnectivityModel networkConnectivityModel;

    /**
     * Each forwarding call dereferences this field, so it must hold a web view before any of them
     * runs; getSslState does not touch it.
     */
    private WebView webView;
    private SslState sslState;

    public SslCertificate getCertificate() {
        return webView.getCertificate();
    }

    public SslState getSslState() {
        return sslState;
    }

    public int getProgress() {
        return webView.getProgress();
    }

    public void reload() {
        webView.reload();
    }

    public void stopLoading() {
        webView.stopLoading();
    }
}
