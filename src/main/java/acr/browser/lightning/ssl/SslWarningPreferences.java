package acr.browser.lightning.ssl;

/**
 * Holds nothing; the type SslWarningPreferences_Factory builds for BrowserView.
 */
public final class SslWarningPreferences {

    public SslWarningPreferences() {
    }
}
