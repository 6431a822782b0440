package acr.browser.lightning.di;

import android.app.Application;
import android.content.SharedPreferences;

import acr.browser.lightning.c_2;

import d.c.b;
import g.a.a;

public final class PreferencesFactory implements b {

    private final AppModule module;
    private final a<Application> applicationProvider;

    public PreferencesFactory(AppModule module, a<Application> application) {
        this.module = module;
        this.applicationProvider = application;
    }

    @Override public Object get() {
        // This calls providePreferences, which is distinct from the other SharedPreferences module
        // methods. The Application is fetched anew on every call.
        SharedPreferences preferences = module.providePreferences(applicationProvider.get());
        c_2.a(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return preferences;
    }

}
