package acr.browser.lightning.ssl;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new SslWarningPreferences from its providers on every get().
 */
public final class SslWarningPreferences_Factory implements Factory<SslWarningPreferences> {

    private SslWarningPreferences_Factory() {
    }

    @Override
    public SslWarningPreferences get() {
        return new SslWarningPreferences();
    }

    public static SslWarningPreferences_Factory create() {
        return new SslWarningPreferences_Factory();
    }
}
