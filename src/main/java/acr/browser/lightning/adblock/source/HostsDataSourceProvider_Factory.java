/*
 * Supplies HostsDataSourceProvider instances from five providers. Each provider is queried only
 * inside get(), and the values are passed in the same order the constructor declares them. The
 * OkHttpClient dependency arrives still wrapped in a Single, and this factory does not subscribe
 * to it, so no client is built here.
 */
package acr.browser.lightning.adblock.source;

import acr.browser.lightning.log.Logger;
import acr.browser.lightning.preference.UserPreferences;

import android.app.Application;
import android.content.res.AssetManager;

import dagger.internal.Factory;
import io.reactivex.Single;
import okhttp3.OkHttpClient;
import javax.inject.Provider;

/**
 * Builds a new HostsDataSourceProvider from its providers on every get().
 */
public final class HostsDataSourceProvider_Factory implements Factory<HostsDataSourceProvider> {

    private final Provider<UserPreferences> userPreferencesProvider;
    private final Provider<AssetManager> assetManagerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<Single<OkHttpClient>> okHttpClientProvider;
    private final Provider<Application> applicationProvider;

    public HostsDataSourceProvider_Factory(Provider<UserPreferences> userPreferencesProvider, Provider<AssetManager> assetManagerProvider, Provider<Logger> loggerProvider, Provider<Single<OkHttpClient>> okHttpClientProvider, Provider<Application> applicationProvider) {
        this.userPreferencesProvider = userPreferencesProvider;
        this.assetManagerProvider = assetManagerProvider;
        this.loggerProvider = loggerProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public HostsDataSourceProvider get() {
        // All five providers are called on each get(), even though the shown
        // HostsDataSourceProvider stores only the AssetManager, so any cost inside the other
        // providers is still paid.
        return new HostsDataSourceProvider(userPreferencesProvider.get(), assetManagerProvider.get(), loggerProvider.get(), okHttpClientProvider.get(), applicationProvider.get());
    }
}
