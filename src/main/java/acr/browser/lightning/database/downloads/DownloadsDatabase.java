package acr.browser.lightning.database.downloads;

import android.app.Application;

/**
 * Holds nothing; the type DownloadsDatabase_Factory builds for DownloadHelper, DownloadHandler,
 * DownloadPageFactory and BrowserDialogBuilder.
 */
public final class DownloadsDatabase {

    public DownloadsDatabase(Application application) {
    }
}
