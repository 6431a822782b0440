/*
 * Dagger factory for the SharedPreferences that AppModule.provideSharedPreferences builds from the
 * Application. It matches PreferencesFactory and DefaultSharedPreferencesFactory step for step and
 * differs only in the module method it calls. The Application is read from the provider on each
 * get(), not stored at construction.
 */
package acr.browser.lightning.di;

import android.app.Application;
import android.content.SharedPreferences;

import acr.browser.lightning.InjectionUtils;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory {

    private final AppModule module;
    private final Provider<Application> applicationProvider;

    public SharedPreferencesFactory(AppModule module, Provider<Application> application) {
        this.module = module;
        this.applicationProvider = application;
    }

    @Override public Object get() {
        SharedPreferences preferences = module.provideSharedPreferences( applicationProvider.get() );
        // The result passes through InjectionUtils.checkNotNull with the non-null rule message, then is returned as is.
        InjectionUtils.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return preferences;
    }

}
