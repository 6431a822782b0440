/*
 * Dagger factory for HostsDatabase. create wraps an application provider, and get() reads that
 * provider and constructs a new HostsDatabase each time, so two calls yield two distinct helper
 * objects.
 */
package acr.browser.lightning.database.adblock;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new HostsDatabase from its providers on every get().
 */
public final class HostsDatabase_Factory implements Factory<HostsDatabase> {

    private final Provider<Application> applicationProvider;

    /**
     * The constructor is private, so instances come only through create.
     */
    private HostsDatabase_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public HostsDatabase get() {
        return new HostsDatabase(applicationProvider.get());
    }

    public static HostsDatabase_Factory create(Provider<Application> applicationProvider) {
        return new HostsDatabase_Factory(applicationProvider);
    }
}
