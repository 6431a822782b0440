package acr.browser.lightning.page;

/**
 * Holds nothing; the type AppModule.provideListPageReader builds for HistoryPageFactory and DownloadPageFactory.
 */
public final class ListPageReader {

    public ListPageReader() {
    }
}
