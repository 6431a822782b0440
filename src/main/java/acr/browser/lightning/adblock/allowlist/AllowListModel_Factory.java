/*
 * Wraps three providers and turns them into an AllowListModel on demand. The constructor only
 * stores the providers and calls none of them, so nothing is resolved until get() runs. At that
 * point each provider is asked for a fresh value.
 */
package acr.browser.lightning.adblock.allowlist;

import acr.browser.lightning.database.allowlist.AdBlockAllowListDatabase;
import acr.browser.lightning.log.Logger;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds a new AllowListModel from its providers on every get().
 */
public final class AllowListModel_Factory implements Factory<AllowListModel> {

    private final Provider<AdBlockAllowListDatabase> adBlockAllowListDatabaseProvider;
    private final Provider<Scheduler> databaseSchedulerProvider;
    private final Provider<Logger> loggerProvider;

    public AllowListModel_Factory(Provider<AdBlockAllowListDatabase> adBlockAllowListDatabaseProvider, Provider<Scheduler> databaseSchedulerProvider, Provider<Logger> loggerProvider) {
        this.adBlockAllowListDatabaseProvider = adBlockAllowListDatabaseProvider;
        this.databaseSchedulerProvider = databaseSchedulerProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public AllowListModel get() {
        // The providers are read in constructor-argument order: allow-list database, then database
        // scheduler, then logger.
        return new AllowListModel(adBlockAllowListDatabaseProvider.get(), databaseSchedulerProvider.get(), loggerProvider.get());
    }
}
