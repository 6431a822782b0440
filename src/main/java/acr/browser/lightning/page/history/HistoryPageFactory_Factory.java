/*
 * Dagger factory keeping one provider for each HistoryPageFactory constructor argument; values are
 * fetched only in get().
 */
package acr.browser.lightning.page.history;

import acr.browser.lightning.database.history.HistoryDatabase;
import acr.browser.lightning.page.ListPageReader;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new HistoryPageFactory from its providers on every get().
 */
public final class HistoryPageFactory_Factory implements Factory<HistoryPageFactory> {

    private final Provider<ListPageReader> listPageReaderProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<HistoryDatabase> historyDatabaseProvider;

    /**
     * The list page reader comes first here, unlike the other page factories, to match
     * HistoryPageFactory's constructor.
     */
    public HistoryPageFactory_Factory(Provider<ListPageReader> listPageReaderProvider, Provider<Application> applicationProvider, Provider<HistoryDatabase> historyDatabaseProvider) {
        this.listPageReaderProvider = listPageReaderProvider;
        this.applicationProvider = applicationProvider;
        this.historyDatabaseProvider = historyDatabaseProvider;
    }

    @Override
    public HistoryPageFactory get() {
        // Asks each provider once per call. The three argument types all differ, so a reordering
        // here would fail to compile.
        return new HistoryPageFactory(listPageReaderProvider.get(), applicationProvider.get(), historyDatabaseProvider.get());
    }
}
