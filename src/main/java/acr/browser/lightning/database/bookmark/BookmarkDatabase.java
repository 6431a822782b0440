package acr.browser.lightning.database.bookmark;

import android.app.Application;

/**
 * The bookmark store.
 */
public final class BookmarkDatabase {

    public BookmarkDatabase(Application application) {
    }
}
