/*
 * Dagger factory for the RxJava Scheduler from AppModule.provideIoScheduler. get() needs only the
 * module, checks the scheduler with InjectionUtils.checkNotNull and returns it as Object.
 */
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
    Scheduler ioScheduler = module.provideIoScheduler();
    InjectionUtils.checkNotNull(ioScheduler, "Cannot return null from a non-@Nullable @Provides method");
    return ioScheduler;
  }

}
