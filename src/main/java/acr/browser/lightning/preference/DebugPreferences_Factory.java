/*
 * Dagger factory for DebugPreferences holding only the SharedPreferences provider.
 */
package acr.browser.lightning.preference;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new DebugPreferences from its providers on every get().
 */
public final class DebugPreferences_Factory implements Factory<DebugPreferences> {

    private final Provider<SharedPreferences> preferencesProvider;

    public DebugPreferences_Factory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public DebugPreferences get() {
        // The provider is asked again on every call, and its result goes straight to the
        // constructor.
        return new DebugPreferences(preferencesProvider.get());
    }
}
