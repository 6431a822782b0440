package acr.browser.lightning.di;

import android.app.Application;
import android.content.SharedPreferences;

import acr.browser.lightning.c_2;

import d.c.b;
import g.a.a;

public final class SharedPreferencesFactory implements b {

    private final AppModule module;
    private final a<Application> applicationProvider;

    public SharedPreferencesFactory(AppModule module, a<Application> application) {
        this.module = module;
        this.applicationProvider = application;
    }

    @Override public Object get() {
        // applicationProvider is asked again on every call. This class keeps no SharedPreferences
        // between calls.
        SharedPreferences preferences = module.provideSharedPreferences( applicationProvider.get() );
        // The result passes through c_2.a with the non-null rule message, then is returned as is.
        c_2.a(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return preferences;
    }

}
