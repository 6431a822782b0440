/*
 * Lets the injection graph create DownloadPageInitializer: get() calls the three providers left to
 * right and passes their values to the constructor, so every call yields a new initializer while
 * the providers decide whether its arguments are shared.
 */
package acr.browser.lightning.view;

import acr.browser.lightning.page.download.DownloadPageFactory;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds a new DownloadPageInitializer from its providers on every get().
 */
public final class DownloadPageInitializer_Factory implements Factory<DownloadPageInitializer> {

    private final Provider<DownloadPageFactory> downloadPageFactoryProvider;
    /**
     * The disk and foreground providers share the Scheduler type, so only their position in the
     * constructor call keeps them apart.
     */
    private final Provider<Scheduler> diskSchedulerProvider;
    private final Provider<Scheduler> foregroundSchedulerProvider;

    public DownloadPageInitializer_Factory(Provider<DownloadPageFactory> downloadPageFactoryProvider, Provider<Scheduler> diskSchedulerProvider, Provider<Scheduler> foregroundSchedulerProvider) {
        this.downloadPageFactoryProvider = downloadPageFactoryProvider;
        this.diskSchedulerProvider = diskSchedulerProvider;
        this.foregroundSchedulerProvider = foregroundSchedulerProvider;
    }

    @Override
    public DownloadPageInitializer get() {
        return new DownloadPageInitializer(downloadPageFactoryProvider.get(), diskSchedulerProvider.get(), foregroundSchedulerProvider.get());
    }
}
