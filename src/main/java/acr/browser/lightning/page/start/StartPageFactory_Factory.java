/*
 * Dagger factory keeping one provider for each StartPageFactory constructor argument and resolving
 * them only in get().
 */
package acr.browser.lightning.page.start;

import acr.browser.lightning.search.SuggestionRepository;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new StartPageFactory from its providers on every get().
 */
public final class StartPageFactory_Factory implements Factory<StartPageFactory> {

    private final Provider<Application> applicationProvider;
    private final Provider<SuggestionRepository> suggestionRepositoryProvider;
    private final Provider<StartPageReader> startPageReaderProvider;

    public StartPageFactory_Factory(Provider<Application> applicationProvider, Provider<SuggestionRepository> suggestionRepositoryProvider, Provider<StartPageReader> startPageReaderProvider) {
        this.applicationProvider = applicationProvider;
        this.suggestionRepositoryProvider = suggestionRepositoryProvider;
        this.startPageReaderProvider = startPageReaderProvider;
    }

    @Override
    public StartPageFactory get() {
        // Each call fetches the application, suggestion repository and start page reader again and
        // passes them in constructor order. A new StartPageFactory results every time, even when
        // the providers return the same objects.
        return new StartPageFactory(applicationProvider.get(), suggestionRepositoryProvider.get(), startPageReaderProvider.get());
    }
}
