package acr.browser.lightning.page.bookmark;

import acr.browser.lightning.database.bookmark.BookmarkDatabase;
import acr.browser.lightning.favicon.FaviconModel;

import android.app.Application;

import io.reactivex.Scheduler;

/**
 * Builds the bookmark page.
 */
public final class BookmarkPageFactory {

    private final Application application;
    private final BookmarkDatabase bookmarkDatabase;
    private final FaviconModel faviconModel;
    private final Scheduler databaseScheduler;
    private final Scheduler diskScheduler;
    private final BookmarkPageReader bookmarkPageReader;

    public BookmarkPageFactory(Application application, BookmarkDatabase bookmarkDatabase, FaviconModel faviconModel, Scheduler databaseScheduler, Scheduler diskScheduler, BookmarkPageReader bookmarkPageReader) {
        this.application = application;
        this.bookmarkDatabase = bookmarkDatabase;
        this.faviconModel = faviconModel;
        this.databaseScheduler = databaseScheduler;
        this.diskScheduler = diskScheduler;
        this.bookmarkPageReader = bookmarkPageReader;
    }
}
