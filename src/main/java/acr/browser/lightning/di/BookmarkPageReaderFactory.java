/*
 * Adapts AppModule's bookmark page reader provider to the Factory interface. Each get() asks the
 * module again, which builds a new reader, and passes the result through
 * InjectionUtils.checkNotNull with a message about null provider results.
 */
package acr.browser.lightning.di;

import acr.browser.lightning.InjectionUtils;
import acr.browser.lightning.page.bookmark.BookmarkPageReader;

import dagger.internal.Factory;

/**
 * Hands out the BookmarkPageReader that {@link AppModule#provideBookmarkPageReader()} builds.
 */
public final class BookmarkPageReaderFactory implements Factory<BookmarkPageReader> {

    private final AppModule module;

    public BookmarkPageReaderFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public BookmarkPageReader get() {
        return InjectionUtils.checkNotNull(module.provideBookmarkPageReader(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
