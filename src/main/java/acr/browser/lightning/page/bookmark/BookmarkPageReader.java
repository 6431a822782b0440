package acr.browser.lightning.page.bookmark;

/**
 * Holds nothing; the type AppModule.provideBookmarkPageReader builds for BookmarkPageFactory.
 */
public final class BookmarkPageReader {

    public BookmarkPageReader() {
    }
}
