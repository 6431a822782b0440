/*
 * Holds a DownloadHandler's four dependencies in package-private fields, so that
 * DownloadHandler_MembersInjector in the same package can assign them directly.
 */
package acr.browser.lightning.download;

import acr.browser.lightning.database.downloads.DownloadsDatabase;
import acr.browser.lightning.log.Logger;
import acr.browser.lightning.preference.UserPreferences;

/**
 * Does nothing: holds the fields AppComponent.injectDownloadHandler sets (DownloadHandler_MembersInjector).
 */
public class DownloadHandler {

    UserPreferences userPreferences;
    DownloadHelper downloadHelper;
    DownloadsDatabase downloadsDatabase;
    Logger logger;
}
