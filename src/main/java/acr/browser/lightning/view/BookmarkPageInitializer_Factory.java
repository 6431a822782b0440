/*
 * Supplies BookmarkPageInitializer to the injection graph; each get() takes one value from each
 * provider, in constructor order, and builds a new instance, so whether those arguments are shared
 * or fresh is up to the providers.
 */
package acr.browser.lightning.view;

import acr.browser.lightning.page.bookmark.BookmarkPageFactory;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds a new BookmarkPageInitializer from its providers on every get().
 */
public final class BookmarkPageInitializer_Factory implements Factory<BookmarkPageInitializer> {

    private final Provider<BookmarkPageFactory> bookmarkPageFactoryProvider;
    /**
     * Both scheduler providers have the same type, so the compiler cannot catch them being
     * swapped; the disk one must stay the constructor's second argument.
     */
    private final Provider<Scheduler> diskSchedulerProvider;
    private final Provider<Scheduler> foregroundSchedulerProvider;

    public BookmarkPageInitializer_Factory(Provider<BookmarkPageFactory> bookmarkPageFactoryProvider, Provider<Scheduler> diskSchedulerProvider, Provider<Scheduler> foregroundSchedulerProvider) {
        this.bookmarkPageFactoryProvider = bookmarkPageFactoryProvider;
        this.diskSchedulerProvider = diskSchedulerProvider;
        this.foregroundSchedulerProvider = foregroundSchedulerProvider;
    }

    @Override
    public BookmarkPageInitializer get() {
        return new BookmarkPageInitializer(bookmarkPageFactoryProvider.get(), diskSchedulerProvider.get(), foregroundSchedulerProvider.get());
    }
}
