package acr.browser.lightning.di;

import acr.browser.lightning.c_2;

import d.c.b;
import f.a.r;

public final class IoSchedulerFactory implements b {

  private final AppModule module;

  public IoSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override public Object get() {
    // The value comes from provideIoScheduler. The local name does not reflect that.
    r provideNetworkScheduler = module.provideIoScheduler();
    c_2.a(provideNetworkScheduler, "Cannot return null from a non-@Nullable @Provides method");
    return provideNetworkScheduler;
  }

}
