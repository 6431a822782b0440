package acr.browser.lightning.download;

import acr.browser.lightning.database.downloads.DownloadsDatabase;
import acr.browser.lightning.log.Logger;
import acr.browser.lightning.preference.UserPreferences;

/**
 * Handles the downloads a page asks for; holds what the dependency graph injects.
 */
public class DownloadHandler {

    UserPreferences userPreferences;
    DownloadHelper downloadHelper;
    DownloadsDatabase downloadsDatabase;
    Logger logger;
}
