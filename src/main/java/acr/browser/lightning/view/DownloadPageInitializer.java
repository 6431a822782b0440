package acr.browser.lightning.view;

import acr.browser.lightning.page.download.DownloadPageFactory;

import io.reactivex.Scheduler;

/**
 * Holds nothing; the type DownloadPageInitializer_Factory builds for BrowserActivity and TabsManager.
 */
public final class DownloadPageInitializer {

    public DownloadPageInitializer(DownloadPageFactory downloadPageFactory, Scheduler diskScheduler, Scheduler foregroundScheduler) {
    }
}
