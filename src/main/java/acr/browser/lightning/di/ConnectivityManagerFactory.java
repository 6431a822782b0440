/*
 * Dagger factory for the Android ConnectivityManager. Each get() pulls the Application from the
 * provider and passes it to AppModule.provideConnectivityManager. It then runs the result through
 * InjectionUtils.checkNotNull with the non-null rule message and returns it as Object.
 */
package acr.browser.lightning.di;

import android.app.Application;
import android.net.ConnectivityManager;

import acr.browser.lightning.InjectionUtils;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectivityManagerFactory implements Factory {
  private final AppModule module;
  private final Provider<Application> applicationProvider;

  public ConnectivityManagerFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    ConnectivityManager connectivityManager = module.provideConnectivityManager(applicationProvider.get());
    InjectionUtils.checkNotNull(connectivityManager, "Cannot return null from a non-@Nullable @Provides method");
    return connectivityManager;
  }

}
