/*
 * Dagger factory for the RxJava computation Scheduler that AppModule supplies. get() takes no
 * input beyond the module, checks the scheduler with InjectionUtils.checkNotNull and returns it.
 */
package acr.browser.lightning.di;

import acr.browser.lightning.InjectionUtils;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

public final class ComputationSchedulerFactory implements Factory {

  private final AppModule module;

  public ComputationSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override public Object get() {
    Scheduler provideComputationScheduler = module.provideComputationScheduler();
    InjectionUtils.checkNotNull(provideComputationScheduler, "Cannot return null from a non-@Nullable @Provides method");
    return provideComputationScheduler;
  }

}
