package acr.browser.lightning.ssl;

/**
 * Remembers the SSL warnings the user dismissed.
 */
public final class SslWarningPreferences {

    public SslWarningPreferences() {
    }
}
