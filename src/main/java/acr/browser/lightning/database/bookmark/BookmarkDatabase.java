package acr.browser.lightning.database.bookmark;

import android.app.Application;

/**
 * Holds nothing; the type BookmarkDatabase_Factory builds for the injected fields and the factories
 * that take it (BrowserApp, BrowserActivity, BookmarkPageFactory, BrowserDialogBuilder, ...).
 */
public final class BookmarkDatabase {

    public BookmarkDatabase(Application application) {
    }
}
