package acr.browser.lightning.page.history;

import acr.browser.lightning.database.history.HistoryDatabase;
import acr.browser.lightning.page.ListPageReader;

import android.app.Application;

/**
 * Builds the history page.
 */
public final class HistoryPageFactory {

    public HistoryPageFactory(ListPageReader listPageReader, Application application, HistoryDatabase historyDatabase) {
    }
}
