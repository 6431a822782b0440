package acr.browser.lightning.page.bookmark;

/**
 * Reads the page template of the bookmark page.
 */
public final class BookmarkPageReader {

    public BookmarkPageReader() {
    }
}
