package acr.browser.lightning.page.start;

/**
 * Holds nothing; the type AppModule.provideStartPageReader builds for StartPageFactory.
 */
public final class StartPageReader {

    public StartPageReader() {
    }
}
