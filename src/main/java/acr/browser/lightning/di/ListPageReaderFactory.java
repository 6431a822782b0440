/*
 * Adapts AppModule's list page reader provider to the Factory interface. Each get() calls the
 * module again, which builds a new reader, and passes it through InjectionUtils.checkNotNull with
 * a message about null provider results.
 */
package acr.browser.lightning.di;

import acr.browser.lightning.InjectionUtils;
import acr.browser.lightning.page.ListPageReader;

import dagger.internal.Factory;

/**
 * Hands out the ListPageReader that {@link AppModule#provideListPageReader()} builds.
 */
public final class ListPageReaderFactory implements Factory<ListPageReader> {

    private final AppModule module;

    public ListPageReaderFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public ListPageReader get() {
        return InjectionUtils.checkNotNull(module.provideListPageReader(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
