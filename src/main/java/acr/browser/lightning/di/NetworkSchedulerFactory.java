package acr.browser.lightning.di;

import acr.browser.lightning.c_2;

import d.c.b;
import f.a.r;

public final class NetworkSchedulerFactory implements b {

  private final AppModule module;

  public NetworkSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override public Object get() {
    // This takes no provider input. The scheduler comes straight from provideNetworkScheduler on
    // every call.
    r provideNetworkScheduler = module.provideNetworkScheduler();
    c_2.a(provideNetworkScheduler, "Cannot return null from a non-@Nullable @Provides method");
    return provideNetworkScheduler;
  }

}
