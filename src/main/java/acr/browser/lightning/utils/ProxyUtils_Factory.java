/*
 * Supplies ProxyUtils objects for Dagger injection. create stores three providers, and each get()
 * asks every provider for its value and passes the values to a new ProxyUtils, so the factory
 * never caches an instance.
 */
package acr.browser.lightning.utils;

import acr.browser.lightning.preference.DebugPreferences;
import acr.browser.lightning.preference.UserPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.i2p.android.ui.I2PAndroidHelper;

/**
 * Builds a new ProxyUtils from its providers on every get().
 */
public final class ProxyUtils_Factory implements Factory<ProxyUtils> {

    /**
     * Providers are kept instead of values, so the dependencies are looked up only when get()
     * runs, not when the factory is built.
     */
    private final Provider<UserPreferences> userPreferencesProvider;
    private final Provider<DebugPreferences> debugPreferencesProvider;
    private final Provider<I2PAndroidHelper> i2PAndroidHelperProvider;

    private ProxyUtils_Factory(Provider<UserPreferences> userPreferencesProvider, Provider<DebugPreferences> debugPreferencesProvider, Provider<I2PAndroidHelper> i2PAndroidHelperProvider) {
        this.userPreferencesProvider = userPreferencesProvider;
        this.debugPreferencesProvider = debugPreferencesProvider;
        this.i2PAndroidHelperProvider = i2PAndroidHelperProvider;
    }

    @Override
    public ProxyUtils get() {
        // The providers are called in constructor-argument order, and each call builds a new
        // ProxyUtils.
        return new ProxyUtils(userPreferencesProvider.get(), debugPreferencesProvider.get(), i2PAndroidHelperProvider.get());
    }

    /**
     * This is the only way to obtain the factory, since its constructor is private.
     */
    public static ProxyUtils_Factory create(Provider<UserPreferences> userPreferencesProvider, Provider<DebugPreferences> debugPreferencesProvider, Provider<I2PAndroidHelper> i2PAndroidHelperProvider) {
        return new ProxyUtils_Factory(userPreferencesProvider, debugPreferencesProvider, i2PAndroidHelperProvider);
    }
}
