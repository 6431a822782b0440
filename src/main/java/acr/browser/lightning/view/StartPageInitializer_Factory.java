/*
 * Feeds StartPageInitializer into the injection graph: get() reads the start page factory, then
 * the disk and foreground schedulers, from their providers and hands them to the constructor, one
 * new initializer per call.
 */
package acr.browser.lightning.view;

import acr.browser.lightning.page.start.StartPageFactory;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds a new StartPageInitializer from its providers on every get().
 */
public final class StartPageInitializer_Factory implements Factory<StartPageInitializer> {

    private final Provider<StartPageFactory> startPageFactoryProvider;
    /**
     * Shares the Scheduler type with the foreground provider, so the compiler will not flag the
     * two being swapped in get().
     */
    private final Provider<Scheduler> diskSchedulerProvider;
    private final Provider<Scheduler> foregroundSchedulerProvider;

    public StartPageInitializer_Factory(Provider<StartPageFactory> startPageFactoryProvider, Provider<Scheduler> diskSchedulerProvider, Provider<Scheduler> foregroundSchedulerProvider) {
        this.startPageFactoryProvider = startPageFactoryProvider;
        this.diskSchedulerProvider = diskSchedulerProvider;
        this.foregroundSchedulerProvider = foregroundSchedulerProvider;
    }

    @Override
    public StartPageInitializer get() {
        return new StartPageInitializer(startPageFactoryProvider.get(), diskSchedulerProvider.get(), foregroundSchedulerProvider.get());
    }
}
