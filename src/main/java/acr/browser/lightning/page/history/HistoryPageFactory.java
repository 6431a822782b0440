package acr.browser.lightning.page.history;

import acr.browser.lightning.database.history.HistoryDatabase;
import acr.browser.lightning.page.ListPageReader;

import android.app.Application;

/**
 * Holds nothing; the type HistoryPageFactory_Factory builds for BrowserActivity and HistoryPageInitializer.
 */
public final class HistoryPageFactory {

    public HistoryPageFactory(ListPageReader listPageReader, Application application, HistoryDatabase historyDatabase) {
    }
}
