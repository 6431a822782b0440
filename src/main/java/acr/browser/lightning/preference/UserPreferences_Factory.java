/*
 * Dagger factory holding providers for the two UserPreferences constructor arguments, which are
 * resolved only in get().
 */
package acr.browser.lightning.preference;

import acr.browser.lightning.buildinfo.TabletDetector;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new UserPreferences from its providers on every get().
 */
public final class UserPreferences_Factory implements Factory<UserPreferences> {

    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<TabletDetector> tabletDetectorProvider;

    public UserPreferences_Factory(Provider<SharedPreferences> preferencesProvider, Provider<TabletDetector> tabletDetectorProvider) {
        this.preferencesProvider = preferencesProvider;
        this.tabletDetectorProvider = tabletDetectorProvider;
    }

    @Override
    public UserPreferences get() {
        // Each call asks both providers again, preferences first and then tablet detector. It
        // returns a new UserPreferences over whatever SharedPreferences the provider gives.
        return new UserPreferences(preferencesProvider.get(), tabletDetectorProvider.get());
    }
}
