/*
 * Stateless type whose six-argument constructor the dependency graph calls.
 */
package acr.browser.lightning.page.bookmark;

import acr.browser.lightning.database.bookmark.BookmarkDatabase;
import acr.browser.lightning.favicon.FaviconModel;

import android.app.Application;

import io.reactivex.Scheduler;

/**
 * Holds nothing; the type BookmarkPageFactory_Factory builds for BrowserActivity and BookmarkPageInitializer.
 */
public final class BookmarkPageFactory {

    /**
     * Argument order must match the order BookmarkPageFactory_Factory.get() passes them. The two
     * Scheduler parameters share a type, so swapping them would still compile.
     */
    public BookmarkPageFactory(Application application, BookmarkDatabase bookmarkDatabase, FaviconModel faviconModel, Scheduler databaseScheduler, Scheduler diskScheduler, BookmarkPageReader bookmarkPageReader) {
    }
}
