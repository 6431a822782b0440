package acr.browser.lightning.view;

import acr.browser.lightning.page.start.StartPageFactory;

import io.reactivex.Scheduler;

/**
 * Loads the start page into a tab.
 */
public final class StartPageInitializer {

    private final StartPageFactory startPageFactory;
    private final Scheduler diskScheduler;
    private final Scheduler foregroundScheduler;

    public StartPageInitializer(StartPageFactory startPageFactory, Scheduler diskScheduler, Scheduler foregroundScheduler) {
        this.startPageFactory = startPageFactory;
        this.diskScheduler = diskScheduler;
        this.foregroundScheduler = foregroundScheduler;
    }
}
