/*
 * Dagger factory that builds a BloomFilterAdBlocker from seven providers. The providers are only
 * stored at construction and are resolved inside get. As a result, dependencies are obtained when
 * a blocker is requested, not when the factory is created.
 */
package acr.browser.lightning.adblock;

import acr.browser.lightning.adblock.source.HostsDataSourceProvider;
import acr.browser.lightning.database.adblock.HostsRepository;
import acr.browser.lightning.database.adblock.HostsRepositoryInfo;
import acr.browser.lightning.log.Logger;

import android.app.Application;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class HostsAdBlockerFactory implements Factory {

    /**
     * Each call constructs a new BloomFilterAdBlocker, so calling get twice yields two distinct
     * blockers. Whether they share the logger, repositories or schedulers depends on what each
     * provider returns.
     */
    @Override
    public Object get() {
        // The argument order must match the BloomFilterAdBlocker constructor. ioScheduler and
        // mainScheduler have the same type Scheduler, so swapping them would still compile.
        return new BloomFilterAdBlocker(
                this.logger.get(),
                this.hostsDataSourceProvider.get(),
                this.hostsRepository.get(),
                this.hostsRepositoryInfo.get(),
                this.application.get(),
                this.ioScheduler.get(),
                this.mainScheduler.get());
    }

    private final Provider<Logger> logger;
    private final Provider<HostsDataSourceProvider> hostsDataSourceProvider;
    private final Provider<HostsRepository> hostsRepository;
    private final Provider<HostsRepositoryInfo> hostsRepositoryInfo;
    private final Provider<Application> application;
    private final Provider<Scheduler> ioScheduler;
    private final Provider<Scheduler> mainScheduler;

    /**
     * No provider's get is called here, so creating the factory creates none of the blocker's
     * dependencies.
     */
    public HostsAdBlockerFactory(
            Provider<Logger> logger,
            Provider<HostsDataSourceProvider> hostsDataSourceProvider,
            Provider<HostsRepository> hostsRepository,
            Provider<HostsRepositoryInfo> hostsRepositoryInfo,
            Provider<Application> application,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> mainScheduler) {
        this.logger = logger;
        this.hostsDataSourceProvider = hostsDataSourceProvider;
        this.hostsRepository = hostsRepository;
        this.hostsRepositoryInfo = hostsRepositoryInfo;
        this.application = application;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }


}
