package acr.browser.lightning.page;

/**
 * Reads the page template of the list pages.
 */
public final class ListPageReader {

    public ListPageReader() {
    }
}
