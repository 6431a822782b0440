/*
 * The constructor takes the downloads database, the DownloadManager, three schedulers and a
 * logger. The three schedulers share one type, so only their position tells database, network and
 * main apart.
 */
package acr.browser.lightning.download;

import acr.browser.lightning.database.downloads.DownloadsDatabase;
import acr.browser.lightning.log.Logger;

import android.app.DownloadManager;

import io.reactivex.Scheduler;

/**
 * Holds nothing; the type DownloadHelper_Factory builds for DownloadHandler and BrowserDialogBuilder.
 */
public final class DownloadHelper {

    public DownloadHelper(DownloadsDatabase downloadsDatabase, DownloadManager downloadManager, Scheduler databaseScheduler, Scheduler networkScheduler, Scheduler mainScheduler, Logger logger) {
    }
}
