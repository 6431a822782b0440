package acr.browser.lightning.view;

import acr.browser.lightning.page.download.DownloadPageFactory;

import io.reactivex.Scheduler;

/**
 * Loads the download page into a tab.
 */
public final class DownloadPageInitializer {

    public DownloadPageInitializer(DownloadPageFactory downloadPageFactory, Scheduler diskScheduler, Scheduler foregroundScheduler) {
    }
}
