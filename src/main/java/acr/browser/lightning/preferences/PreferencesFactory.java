package acr.browser.lightning.preferences;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * An implementation of {@link Factory} that can create and return a {@link AppPreferences}.
 */
public final class PreferencesFactory implements Factory {

    private final Provider<SharedPreferences> preferencesProvider;

    public PreferencesFactory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Asks the provider on every call and returns a new AppPreferences each time. Nothing is
     * cached.
     */
    @Override
    public Object get() {
        SharedPreferences preferences = preferencesProvider.get();
        return new AppPreferences(preferences);
    }

}
