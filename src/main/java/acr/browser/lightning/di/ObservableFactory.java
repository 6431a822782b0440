package acr.browser.lightning.di;

import android.app.Application;

import acr.browser.lightning.c_2;

import d.c.b;
import f.a.s;
import g.a.a;
import j.y;

public final class ObservableFactory implements b {
  private final AppModule module;
  private final a<Application> applicationProvider;

  public ObservableFactory(AppModule module, a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    // The stream is built from an Application fetched on each call. Whether the same stream
    // returns depends on provideObservable.
    s<y> observable = module.provideObservable(applicationProvider.get());
    c_2.a(observable, "Cannot return null from a non-@Nullable @Provides method");
    return observable;
  }

}
