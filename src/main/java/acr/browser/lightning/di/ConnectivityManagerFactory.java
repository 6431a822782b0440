package acr.browser.lightning.di;

import android.app.Application;
import android.net.ConnectivityManager;

import acr.browser.lightning.c_2;

import d.c.b;
import g.a.a;

public final class ConnectivityManagerFactory implements b {
  private final AppModule module;
  private final a<Application> applicationProvider;

  public ConnectivityManagerFactory(AppModule module, a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    // The Application is fetched on each call and the manager comes from
    // provideConnectivityManager. Nothing is kept between calls.
    ConnectivityManager connectivityManager = module.provideConnectivityManager(applicationProvider.get());
    c_2.a(connectivityManager, "Cannot return null from a non-@Nullable @Provides method");
    return connectivityManager;
  }

}
