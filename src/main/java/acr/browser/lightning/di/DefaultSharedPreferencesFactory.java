package acr.browser.lightning.di;

import android.app.Application;
import android.content.SharedPreferences;

import acr.browser.lightning.c_2;

import d.c.b;
import g.a.a;

public final class DefaultSharedPreferencesFactory implements b {

  private final AppModule module;
  private final a<Application> applicationProvider;

  public DefaultSharedPreferencesFactory(AppModule module, a<Application> application) {
    this.module = module;
    this.applicationProvider = application;
  }

  @Override  public Object get() {
    // This uses provideDefaultSharedPreferences, a separate module method from
    // provideSharedPreferences and providePreferences. The Application is fetched on each call.
    SharedPreferences provideDefaultSharedPreferences = module.provideDefaultSharedPreferences(applicationProvider.get());
    c_2.a(provideDefaultSharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
    return provideDefaultSharedPreferences;
  }

}
