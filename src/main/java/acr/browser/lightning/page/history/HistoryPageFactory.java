package acr.browser.lightning.page.history;

import acr.browser.lightning.database.history.HistoryDatabase;
import acr.browser.lightning.page.ListPageReader;

import android.app.Application;

/**
 * Builds the history page.
 */
public final class HistoryPageFactory {

    private final ListPageReader listPageReader;
    private final Application application;
    private final HistoryDatabase historyDatabase;

    public HistoryPageFactory(ListPageReader listPageReader, Application application, HistoryDatabase historyDatabase) {
        this.listPageReader = listPageReader;
        this.application = application;
        this.historyDatabase = historyDatabase;
    }
}
