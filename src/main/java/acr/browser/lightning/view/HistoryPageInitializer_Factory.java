/*
 * Gives the injection graph a HistoryPageInitializer per get(): the history page factory and the
 * two schedulers are taken from their providers at that moment and passed straight to the
 * constructor.
 */
package acr.browser.lightning.view;

import acr.browser.lightning.page.history.HistoryPageFactory;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds a new HistoryPageInitializer from its providers on every get().
 */
public final class HistoryPageInitializer_Factory implements Factory<HistoryPageInitializer> {

    private final Provider<HistoryPageFactory> historyPageFactoryProvider;
    /**
     * Same type as the foreground provider; swapping the two would still compile, so their order
     * in get() must match the constructor's parameters.
     */
    private final Provider<Scheduler> diskSchedulerProvider;
    private final Provider<Scheduler> foregroundSchedulerProvider;

    public HistoryPageInitializer_Factory(Provider<HistoryPageFactory> historyPageFactoryProvider, Provider<Scheduler> diskSchedulerProvider, Provider<Scheduler> foregroundSchedulerProvider) {
        this.historyPageFactoryProvider = historyPageFactoryProvider;
        this.diskSchedulerProvider = diskSchedulerProvider;
        this.foregroundSchedulerProvider = foregroundSchedulerProvider;
    }

    @Override
    public HistoryPageInitializer get() {
        return new HistoryPageInitializer(historyPageFactoryProvider.get(), diskSchedulerProvider.get(), foregroundSchedulerProvider.get());
    }
}
