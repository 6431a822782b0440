/*
 * Dagger factory for the RxJava Scheduler from AppModule.provideNetworkScheduler. get() takes no
 * provider input, checks the scheduler with InjectionUtils.checkNotNull and returns it typed as
 * Object.
 */
package acr.browser.lightning.di;

import acr.browser.lightning.InjectionUtils;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

public final class NetworkSchedulerFactory implements Factory {

  private final AppModule module;

  public NetworkSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override public Object get() {
    Scheduler provideNetworkScheduler = module.provideNetworkScheduler();
    InjectionUtils.checkNotNull(provideNetworkScheduler, "Cannot return null from a non-@Nullable @Provides method");
    return provideNetworkScheduler;
  }

}
