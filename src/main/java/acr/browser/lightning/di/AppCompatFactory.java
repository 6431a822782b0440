package acr.browser.lightning.di;

import android.app.Application;

import acr.browser.lightning.c_2;

import d.c.b;
import g.a.a;

public final class AppCompatFactory implements b {

  private final AppModule module;
  private final a<Application> applicationProvider;

  public AppCompatFactory(AppModule module, a<Application> application) {
    this.module = module;
    this.applicationProvider = application;
  }

  @Override  public Object get() {
    // The Application is fetched on each call. The result keeps the type that provideAppCompat
    // declares.
    i.a.a.a.a appCompat = module.provideAppCompat(applicationProvider.get());
    c_2.a(appCompat, "Cannot return null from a non-@Nullable @Provides method");
    return appCompat;
  }

}
