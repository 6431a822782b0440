package acr.browser.lightning.download;

import acr.browser.lightning.database.downloads.DownloadsDatabase;
import acr.browser.lightning.log.Logger;

import android.app.DownloadManager;

import io.reactivex.Scheduler;

/**
 * Starts downloads.
 */
public final class DownloadHelper {

    public DownloadHelper(DownloadsDatabase downloadsDatabase, DownloadManager downloadManager, Scheduler databaseScheduler, Scheduler networkScheduler, Scheduler mainScheduler, Logger logger) {
    }
}
