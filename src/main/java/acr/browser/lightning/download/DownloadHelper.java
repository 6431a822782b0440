package acr.browser.lightning.download;

import acr.browser.lightning.database.downloads.DownloadsDatabase;
import acr.browser.lightning.log.Logger;

import android.app.DownloadManager;

import io.reactivex.Scheduler;

/**
 * Starts downloads.
 */
public final class DownloadHelper {

    private final DownloadsDatabase downloadsDatabase;
    private final DownloadManager downloadManager;
    private final Scheduler databaseScheduler;
    private final Scheduler networkScheduler;
    private final Scheduler mainScheduler;
    private final Logger logger;

    public DownloadHelper(DownloadsDatabase downloadsDatabase, DownloadManager downloadManager, Scheduler databaseScheduler, Scheduler networkScheduler, Scheduler mainScheduler, Logger logger) {
        this.downloadsDatabase = downloadsDatabase;
        this.downloadManager = downloadManager;
        this.databaseScheduler = databaseScheduler;
        this.networkScheduler = networkScheduler;
        this.mainScheduler = mainScheduler;
        this.logger = logger;
    }
}
