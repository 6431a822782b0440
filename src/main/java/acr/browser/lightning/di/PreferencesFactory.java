/*
 * Dagger factory for the SharedPreferences that AppModule.providePreferences builds from the
 * Application. get() fetches the Application from its provider each time, checks the preferences
 * with InjectionUtils.checkNotNull and returns them as Object.
 */
package acr.browser.lightning.di;

import android.app.Application;
import android.content.SharedPreferences;

import acr.browser.lightning.InjectionUtils;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferencesFactory implements Factory {

    private final AppModule module;
    private final Provider<Application> applicationProvider;

    public PreferencesFactory(AppModule module, Provider<Application> application) {
        this.module = module;
        this.applicationProvider = application;
    }

    @Override public Object get() {
        SharedPreferences preferences = module.providePreferences(applicationProvider.get());
        InjectionUtils.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return preferences;
    }

}
