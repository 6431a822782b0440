package acr.browser.lightning.view;

import acr.browser.lightning.page.bookmark.BookmarkPageFactory;

import io.reactivex.Scheduler;

/**
 * Holds nothing; the type BookmarkPageInitializer_Factory builds for HomePageInitializer and TabsManager.
 */
public final class BookmarkPageInitializer {

    public BookmarkPageInitializer(BookmarkPageFactory bookmarkPageFactory, Scheduler diskScheduler, Scheduler foregroundScheduler) {
    }
}
