package acr.browser.lightning.view;

import acr.browser.lightning.page.history.HistoryPageFactory;

import io.reactivex.Scheduler;

/**
 * Loads the history page into a tab.
 */
public final class HistoryPageInitializer {

    public HistoryPageInitializer(HistoryPageFactory historyPageFactory, Scheduler diskScheduler, Scheduler foregroundScheduler) {
    }
}
