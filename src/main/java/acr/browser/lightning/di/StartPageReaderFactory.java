/*
 * Adapts AppModule's start page reader provider to the Factory interface. Each get() calls the
 * module again, which builds a fresh reader, and passes it through InjectionUtils.checkNotNull
 * with a message about null provider results.
 */
package acr.browser.lightning.di;

import acr.browser.lightning.InjectionUtils;
import acr.browser.lightning.page.start.StartPageReader;

import dagger.internal.Factory;

/**
 * Hands out the StartPageReader that {@link AppModule#provideStartPageReader()} builds.
 */
public final class StartPageReaderFactory implements Factory<StartPageReader> {

    private final AppModule module;

    public StartPageReaderFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public StartPageReader get() {
        return InjectionUtils.checkNotNull(module.provideStartPageReader(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
