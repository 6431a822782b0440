/*
 * Dagger factory for DownloadsDatabase. Holding only a provider, it defers fetching the
 * Application until get(), which then hands it to a newly constructed DownloadsDatabase each time.
 */
package acr.browser.lightning.database.downloads;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new DownloadsDatabase from its providers on every get().
 */
public final class DownloadsDatabase_Factory implements Factory<DownloadsDatabase> {

    private final Provider<Application> applicationProvider;

    /**
     * The constructor is private, so instances are made through create.
     */
    private DownloadsDatabase_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public DownloadsDatabase get() {
        return new DownloadsDatabase(applicationProvider.get());
    }

    public static DownloadsDatabase_Factory create(Provider<Application> applicationProvider) {
        return new DownloadsDatabase_Factory(applicationProvider);
    }
}
