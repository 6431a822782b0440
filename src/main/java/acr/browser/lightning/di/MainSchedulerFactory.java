/*
 * Dagger factory for the RxJava Scheduler that AppModule.provideMainScheduler returns. Nothing but
 * the module is needed; get() checks the scheduler with InjectionUtils.checkNotNull and returns
 * it.
 */
package acr.browser.lightning.di;

import acr.browser.lightning.InjectionUtils;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

public final class MainSchedulerFactory implements Factory {
    private final AppModule module;

    public MainSchedulerFactory(AppModule module) {
        this.module = module;
    }

    @Override public Object get() {
        Scheduler mainScheduler = module.provideMainScheduler();
        InjectionUtils.checkNotNull(mainScheduler, "Cannot return null from a non-@Nullable @Provides method");
        return mainScheduler;
    }

}
