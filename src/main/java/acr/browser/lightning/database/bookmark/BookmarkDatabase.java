package acr.browser.lightning.database.bookmark;

import android.app.Application;

/**
 * The bookmark store.
 */
public final class BookmarkDatabase {

    private final Application application;

    public BookmarkDatabase(Application application) {
        this.application = application;
    }
}
