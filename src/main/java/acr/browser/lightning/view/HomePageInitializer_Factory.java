/*
 * Supplies HomePageInitializer from user preferences plus the start and bookmark page
 * initializers, each taken from its own provider. Each get() takes one value from each provider,
 * in order, and builds a fresh HomePageInitializer.
 */
package acr.browser.lightning.view;

import acr.browser.lightning.preference.UserPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new HomePageInitializer from its providers on every get().
 */
public final class HomePageInitializer_Factory implements Factory<HomePageInitializer> {

    private final Provider<UserPreferences> userPreferencesProvider;
    private final Provider<StartPageInitializer> startPageInitializerProvider;
    private final Provider<BookmarkPageInitializer> bookmarkPageInitializerProvider;

    public HomePageInitializer_Factory(Provider<UserPreferences> userPreferencesProvider, Provider<StartPageInitializer> startPageInitializerProvider, Provider<BookmarkPageInitializer> bookmarkPageInitializerProvider) {
        this.userPreferencesProvider = userPreferencesProvider;
        this.startPageInitializerProvider = startPageInitializerProvider;
        this.bookmarkPageInitializerProvider = bookmarkPageInitializerProvider;
    }

    @Override
    public HomePageInitializer get() {
        // The three arguments have distinct types, so a wrong order here would not compile.
        return new HomePageInitializer(userPreferencesProvider.get(), startPageInitializerProvider.get(), bookmarkPageInitializerProvider.get());
    }
}
