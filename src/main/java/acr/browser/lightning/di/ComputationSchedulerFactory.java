package acr.browser.lightning.di;

import acr.browser.lightning.c_2;

import d.c.b;
import f.a.r;

public final class ComputationSchedulerFactory implements b {

  private final AppModule module;

  public ComputationSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override public Object get() {
    // This takes no provider input. The scheduler comes straight from provideComputationScheduler
    // on every call.
    r provideComputationScheduler = module.provideComputationScheduler();
    c_2.a(provideComputationScheduler, "Cannot return null from a non-@Nullable @Provides method");
    return provideComputationScheduler;
  }

}
