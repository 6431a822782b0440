package acr.browser.lightning.di;

import acr.browser.lightning.InjectionUtils;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

public final class IoSchedulerFactory implements Factory {

  private final AppModule module;

  public IoSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override public Object get() {
    // The value comes from provideIoScheduler. The local name does not reflect that.
    Scheduler provideNetworkScheduler = module.provideIoScheduler();
    InjectionUtils.checkNotNull(provideNetworkScheduler, "Cannot return null from a non-@Nullable @Provides method");
    return provideNetworkScheduler;
  }

}
