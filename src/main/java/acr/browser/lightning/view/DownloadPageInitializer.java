package acr.browser.lightning.view;

import acr.browser.lightning.page.download.DownloadPageFactory;

import io.reactivex.Scheduler;

/**
 * Loads the download page into a tab.
 */
public final class DownloadPageInitializer {

    private final DownloadPageFactory downloadPageFactory;
    private final Scheduler diskScheduler;
    private final Scheduler foregroundScheduler;

    public DownloadPageInitializer(DownloadPageFactory downloadPageFactory, Scheduler diskScheduler, Scheduler foregroundScheduler) {
        this.downloadPageFactory = downloadPageFactory;
        this.diskScheduler = diskScheduler;
        this.foregroundScheduler = foregroundScheduler;
    }
}
