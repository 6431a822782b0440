/*
 * Keeps the two providers given at construction and caches nothing, so two get() calls yield two
 * TabsAction objects and query each provider twice.
 */
package acr.browser.lightning.tabs;

import acr.browser.lightning.preference.UserPreferences;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new TabsAction from its providers on every get().
 */
public final class TabsAction_Factory implements Factory<TabsAction> {

    private final Provider<UserPreferences> userPreferencesProvider;
    private final Provider<Application> applicationProvider;

    public TabsAction_Factory(Provider<UserPreferences> userPreferencesProvider, Provider<Application> applicationProvider) {
        this.userPreferencesProvider = userPreferencesProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public TabsAction get() {
        // Arguments follow the TabsAction constructor's order, preferences first and then the
        // application; each provider is asked at call time, not when the factory is built.
        return new TabsAction(userPreferencesProvider.get(), applicationProvider.get());
    }
}
