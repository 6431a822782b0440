package acr.browser.lightning.view;

import acr.browser.lightning.page.history.HistoryPageFactory;

import io.reactivex.Scheduler;

/**
 * Holds nothing; the type HistoryPageInitializer_Factory builds for BrowserActivity and TabsManager.
 */
public final class HistoryPageInitializer {

    public HistoryPageInitializer(HistoryPageFactory historyPageFactory, Scheduler diskScheduler, Scheduler foregroundScheduler) {
    }
}
