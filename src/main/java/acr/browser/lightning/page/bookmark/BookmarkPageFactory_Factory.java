/*
 * Dagger factory that keeps one provider per BookmarkPageFactory constructor argument and asks
 * none of them for a value until get().
 */
package acr.browser.lightning.page.bookmark;

import acr.browser.lightning.database.bookmark.BookmarkDatabase;
import acr.browser.lightning.favicon.FaviconModel;

import android.app.Application;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds a new BookmarkPageFactory from its providers on every get().
 */
public final class BookmarkPageFactory_Factory implements Factory<BookmarkPageFactory> {

    private final Provider<Application> applicationProvider;
    private final Provider<BookmarkDatabase> bookmarkDatabaseProvider;
    private final Provider<FaviconModel> faviconModelProvider;
    /**
     * The database and disk schedulers have the same type and are told apart only by their
     * position in the constructor, so keep these two fields and their arguments in this order.
     */
    private final Provider<Scheduler> databaseSchedulerProvider;
    private final Provider<Scheduler> diskSchedulerProvider;
    private final Provider<BookmarkPageReader> bookmarkPageReaderProvider;

    public BookmarkPageFactory_Factory(Provider<Application> applicationProvider, Provider<BookmarkDatabase> bookmarkDatabaseProvider, Provider<FaviconModel> faviconModelProvider, Provider<Scheduler> databaseSchedulerProvider, Provider<Scheduler> diskSchedulerProvider, Provider<BookmarkPageReader> bookmarkPageReaderProvider) {
        this.applicationProvider = applicationProvider;
        this.bookmarkDatabaseProvider = bookmarkDatabaseProvider;
        this.faviconModelProvider = faviconModelProvider;
        this.databaseSchedulerProvider = databaseSchedulerProvider;
        this.diskSchedulerProvider = diskSchedulerProvider;
        this.bookmarkPageReaderProvider = bookmarkPageReaderProvider;
    }

    @Override
    public BookmarkPageFactory get() {
        // Asks every provider once per call, in constructor order. If any provider throws, the
        // exception leaves get() and no factory is built.
        return new BookmarkPageFactory(applicationProvider.get(), bookmarkDatabaseProvider.get(), faviconModelProvider.get(), databaseSchedulerProvider.get(), diskSchedulerProvider.get(), bookmarkPageReaderProvider.get());
    }
}
