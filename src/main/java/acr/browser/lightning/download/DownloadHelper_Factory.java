/*
 * Turns six providers into a DownloadHelper. The constructor only stores the providers. get()
 * resolves every provider again on each call, so the objects a helper receives depend on whether
 * each provider hands out new or shared instances.
 */
package acr.browser.lightning.download;

import acr.browser.lightning.database.downloads.DownloadsDatabase;
import acr.browser.lightning.log.Logger;

import android.app.DownloadManager;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds a new DownloadHelper from its providers on every get().
 */
public final class DownloadHelper_Factory implements Factory<DownloadHelper> {

    /**
     * These fields hold providers rather than resolved objects, so nothing is built until get()
     * asks for it.
     */
    private final Provider<DownloadsDatabase> downloadsDatabaseProvider;
    private final Provider<DownloadManager> downloadManagerProvider;
    private final Provider<Scheduler> databaseSchedulerProvider;
    private final Provider<Scheduler> networkSchedulerProvider;
    private final Provider<Scheduler> mainSchedulerProvider;
    private final Provider<Logger> loggerProvider;

    /**
     * The three Scheduler providers share one type, so the compiler cannot catch a mix-up between
     * the database, network and main positions.
     */
    public DownloadHelper_Factory(Provider<DownloadsDatabase> downloadsDatabaseProvider, Provider<DownloadManager> downloadManagerProvider, Provider<Scheduler> databaseSchedulerProvider, Provider<Scheduler> networkSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Logger> loggerProvider) {
        this.downloadsDatabaseProvider = downloadsDatabaseProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.databaseSchedulerProvider = databaseSchedulerProvider;
        this.networkSchedulerProvider = networkSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public DownloadHelper get() {
        // The arguments follow the DownloadHelper constructor's order exactly: database,
        // DownloadManager, then the database, network and main schedulers, then the logger.
        return new DownloadHelper(downloadsDatabaseProvider.get(), downloadManagerProvider.get(), databaseSchedulerProvider.get(), networkSchedulerProvider.get(), mainSchedulerProvider.get(), loggerProvider.get());
    }
}
