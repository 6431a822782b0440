/*
 * Stateless type built from the application, user preferences, downloads database and a list page
 * reader.
 */
package acr.browser.lightning.page.download;

import acr.browser.lightning.database.downloads.DownloadsDatabase;
import acr.browser.lightning.page.ListPageReader;
import acr.browser.lightning.preference.UserPreferences;

import android.app.Application;

/**
 * Holds nothing; the type DownloadPageFactory_Factory builds for DownloadPageInitializer.
 */
public final class DownloadPageFactory {

    /**
     * Parameter order must match what DownloadPageFactory_Factory.get() passes.
     */
    public DownloadPageFactory(Application application, UserPreferences userPreferences, DownloadsDatabase downloadsDatabase, ListPageReader listPageReader) {
    }
}
