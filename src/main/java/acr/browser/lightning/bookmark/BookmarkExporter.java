package acr.browser.lightning.bookmark;

/**
 * Exports bookmarks.
 */
public final class BookmarkExporter {

    public BookmarkExporter() {
    }
}
