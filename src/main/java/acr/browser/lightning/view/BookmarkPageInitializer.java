package acr.browser.lightning.view;

import acr.browser.lightning.page.bookmark.BookmarkPageFactory;

import io.reactivex.Scheduler;

/**
 * Loads the bookmark page into a tab.
 */
public final class BookmarkPageInitializer {

    public BookmarkPageInitializer(BookmarkPageFactory bookmarkPageFactory, Scheduler diskScheduler, Scheduler foregroundScheduler) {
    }
}
