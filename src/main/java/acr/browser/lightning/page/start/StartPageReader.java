package acr.browser.lightning.page.start;

/**
 * Reads the page template of the start page.
 */
public final class StartPageReader {

    public StartPageReader() {
    }
}
