package acr.browser.lightning.view;

import acr.browser.lightning.page.start.StartPageFactory;

import io.reactivex.Scheduler;

/**
 * Loads the start page into a tab.
 */
public final class StartPageInitializer {

    public StartPageInitializer(StartPageFactory startPageFactory, Scheduler diskScheduler, Scheduler foregroundScheduler) {
    }
}
