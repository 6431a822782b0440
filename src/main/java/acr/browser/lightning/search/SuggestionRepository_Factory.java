/*
 * Dagger factory keeping a provider for each SuggestionRepository constructor argument, resolved
 * only in get().
 */
package acr.browser.lightning.search;

import acr.browser.lightning.log.Logger;
import acr.browser.lightning.preference.UserPreferences;
import acr.browser.lightning.search.suggestions.RequestFactory;

import android.app.Application;

import dagger.internal.Factory;
import io.reactivex.Single;
import okhttp3.OkHttpClient;
import javax.inject.Provider;

/**
 * Builds a new SuggestionRepository from its providers on every get().
 */
public final class SuggestionRepository_Factory implements Factory<SuggestionRepository> {

    private final Provider<UserPreferences> userPreferencesProvider;
    /**
     * Supplies a Single of the client rather than the client itself, and that Single is what the
     * repository receives.
     */
    private final Provider<Single<OkHttpClient>> okHttpClientProvider;
    private final Provider<RequestFactory> requestFactoryProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<Logger> loggerProvider;

    public SuggestionRepository_Factory(Provider<UserPreferences> userPreferencesProvider, Provider<Single<OkHttpClient>> okHttpClientProvider, Provider<RequestFactory> requestFactoryProvider, Provider<Application> applicationProvider, Provider<Logger> loggerProvider) {
        this.userPreferencesProvider = userPreferencesProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.applicationProvider = applicationProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public SuggestionRepository get() {
        // Each call yields a new repository, which builds its own pair of suggestion models, so
        // separate instances do not share them.
        return new SuggestionRepository(userPreferencesProvider.get(), okHttpClientProvider.get(), requestFactoryProvider.get(), applicationProvider.get(), loggerProvider.get());
    }
}
