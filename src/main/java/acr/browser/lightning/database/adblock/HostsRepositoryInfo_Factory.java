/*
 * Dagger factory for HostsRepositoryInfo. Each get() builds a new HostsRepositoryInfo over
 * whatever SharedPreferences the provider returns at that moment. Separate instances see the same
 * stored identity only if they receive the same preferences.
 */
package acr.browser.lightning.database.adblock;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new HostsRepositoryInfo from its providers on every get().
 */
public final class HostsRepositoryInfo_Factory implements Factory<HostsRepositoryInfo> {

    private final Provider<SharedPreferences> preferencesProvider;

    /**
     * The constructor is private, so create is the only way to obtain this factory.
     */
    private HostsRepositoryInfo_Factory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public HostsRepositoryInfo get() {
        return new HostsRepositoryInfo(preferencesProvider.get());
    }

    public static HostsRepositoryInfo_Factory create(Provider<SharedPreferences> preferencesProvider) {
        return new HostsRepositoryInfo_Factory(preferencesProvider);
    }
}
