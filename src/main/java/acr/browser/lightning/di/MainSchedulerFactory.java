package acr.browser.lightning.di;

import acr.browser.lightning.c_2;

import d.c.b;
import f.a.r;

public final class MainSchedulerFactory implements b {
    private final AppModule module;

    public MainSchedulerFactory(AppModule module) {
        this.module = module;
    }

    @Override public Object get() {
        // This takes no provider input. The scheduler comes straight from provideMainScheduler on
        // every call.
        r mainScheduler = module.provideMainScheduler();
        c_2.a(mainScheduler, "Cannot return null from a non-@Nullable @Provides method");
        return mainScheduler;
    }

}
