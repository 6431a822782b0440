/*
 * Fills a DownloadHandler one field per static method. Each method writes a field of its own, so
 * the methods can run in any order. The value passed in is stored as it is, null included.
 */
package acr.browser.lightning.download;

import acr.browser.lightning.database.downloads.DownloadsDatabase;
import acr.browser.lightning.log.Logger;
import acr.browser.lightning.preference.UserPreferences;

/**
 * Sets the fields of a DownloadHandler.
 */
public final class DownloadHandler_MembersInjector {

    /**
     * This overwrites the field, so a second call replaces the earlier preferences.
     */
    public static void injectUserPreferences(DownloadHandler downloadHandler, UserPreferences userPreferences) {
        downloadHandler.userPreferences = userPreferences;
    }

    public static void injectDownloadHelper(DownloadHandler downloadHandler, DownloadHelper downloadHelper) {
        downloadHandler.downloadHelper = downloadHelper;
    }

    public static void injectDownloadsDatabase(DownloadHandler downloadHandler, DownloadsDatabase downloadsDatabase) {
        downloadHandler.downloadsDatabase = downloadsDatabase;
    }

    public static void injectLogger(DownloadHandler downloadHandler, Logger logger) {
        downloadHandler.logger = logger;
    }
}
