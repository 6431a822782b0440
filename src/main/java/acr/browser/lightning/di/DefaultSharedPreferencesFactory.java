/*
 * Dagger factory for the SharedPreferences that AppModule.provideDefaultSharedPreferences builds
 * from the Application. Three factories here return SharedPreferences, and this is the only one
 * that calls provideDefaultSharedPreferences. The value goes through InjectionUtils.checkNotNull
 * before it is returned.
 */
package acr.browser.lightning.di;

import android.app.Application;
import android.content.SharedPreferences;

import acr.browser.lightning.InjectionUtils;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DefaultSharedPreferencesFactory implements Factory {

  private final AppModule module;
  private final Provider<Application> applicationProvider;

  public DefaultSharedPreferencesFactory(AppModule module, Provider<Application> application) {
    this.module = module;
    this.applicationProvider = application;
  }

  @Override  public Object get() {
    SharedPreferences provideDefaultSharedPreferences = module.provideDefaultSharedPreferences(applicationProvider.get());
    InjectionUtils.checkNotNull(provideDefaultSharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
    return provideDefaultSharedPreferences;
  }

}
