package acr.browser.lightning.view;

import acr.browser.lightning.page.start.StartPageFactory;

import io.reactivex.Scheduler;

/**
 * Holds nothing; the type StartPageInitializer_Factory builds for HomePageInitializer.
 */
public final class StartPageInitializer {

    public StartPageInitializer(StartPageFactory startPageFactory, Scheduler diskScheduler, Scheduler foregroundScheduler) {
    }
}
