/*
 * Dagger factory for AdBlockAllowListDatabase. The application provider is stored by create and
 * queried only inside get(). Each query produces a separate database object, so callers do not
 * share one unless they keep the result.
 */
package acr.browser.lightning.database.allowlist;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new AdBlockAllowListDatabase from its providers on every get().
 */
public final class AdBlockAllowListDatabase_Factory implements Factory<AdBlockAllowListDatabase> {

    private final Provider<Application> applicationProvider;

    /**
     * The constructor is private, so instances come only through create.
     */
    private AdBlockAllowListDatabase_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AdBlockAllowListDatabase get() {
        return new AdBlockAllowListDatabase(applicationProvider.get());
    }

    public static AdBlockAllowListDatabase_Factory create(Provider<Application> applicationProvider) {
        return new AdBlockAllowListDatabase_Factory(applicationProvider);
    }
}
