package acr.browser.lightning.view;

import acr.browser.lightning.page.bookmark.BookmarkPageFactory;

import io.reactivex.Scheduler;

/**
 * Loads the bookmark page into a tab.
 */
public final class BookmarkPageInitializer {

    private final BookmarkPageFactory bookmarkPageFactory;
    private final Scheduler diskScheduler;
    private final Scheduler foregroundScheduler;

    public BookmarkPageInitializer(BookmarkPageFactory bookmarkPageFactory, Scheduler diskScheduler, Scheduler foregroundScheduler) {
        this.bookmarkPageFactory = bookmarkPageFactory;
        this.diskScheduler = diskScheduler;
        this.foregroundScheduler = foregroundScheduler;
    }
}
