package acr.browser.lightning.bookmark;

/**
 * Imports bookmarks.
 */
public final class BookmarkImporter {

    public BookmarkImporter() {
    }
}
