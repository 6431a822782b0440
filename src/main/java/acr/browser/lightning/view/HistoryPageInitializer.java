package acr.browser.lightning.view;

import acr.browser.lightning.page.history.HistoryPageFactory;

import io.reactivex.Scheduler;

/**
 * Loads the history page into a tab.
 */
public final class HistoryPageInitializer {

    private final HistoryPageFactory historyPageFactory;
    private final Scheduler diskScheduler;
    private final Scheduler foregroundScheduler;

    public HistoryPageInitializer(HistoryPageFactory historyPageFactory, Scheduler diskScheduler, Scheduler foregroundScheduler) {
        this.historyPageFactory = historyPageFactory;
        this.diskScheduler = diskScheduler;
        this.foregroundScheduler = foregroundScheduler;
    }
}
