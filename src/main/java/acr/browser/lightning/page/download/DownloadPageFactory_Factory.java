/*
 * Dagger factory keeping one provider for each DownloadPageFactory constructor argument; none is
 * resolved until get().
 */
package acr.browser.lightning.page.download;

import acr.browser.lightning.database.downloads.DownloadsDatabase;
import acr.browser.lightning.page.ListPageReader;
import acr.browser.lightning.preference.UserPreferences;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new DownloadPageFactory from its providers on every get().
 */
public final class DownloadPageFactory_Factory implements Factory<DownloadPageFactory> {

    private final Provider<Application> applicationProvider;
    private final Provider<UserPreferences> userPreferencesProvider;
    private final Provider<DownloadsDatabase> downloadsDatabaseProvider;
    private final Provider<ListPageReader> listPageReaderProvider;

    /**
     * Stores the providers only, so building this factory does not touch the preferences or the
     * database.
     */
    public DownloadPageFactory_Factory(Provider<Application> applicationProvider, Provider<UserPreferences> userPreferencesProvider, Provider<DownloadsDatabase> downloadsDatabaseProvider, Provider<ListPageReader> listPageReaderProvider) {
        this.applicationProvider = applicationProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.downloadsDatabaseProvider = downloadsDatabaseProvider;
        this.listPageReaderProvider = listPageReaderProvider;
    }

    @Override
    public DownloadPageFactory get() {
        // Each call asks all four providers again in the constructor's order: application,
        // preferences, downloads database, then list page reader.
        return new DownloadPageFactory(applicationProvider.get(), userPreferencesProvider.get(), downloadsDatabaseProvider.get(), listPageReaderProvider.get());
    }
}
