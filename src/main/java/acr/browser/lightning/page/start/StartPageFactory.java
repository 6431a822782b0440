package acr.browser.lightning.page.start;

import acr.browser.lightning.search.SuggestionRepository;

import android.app.Application;

/**
 * Holds nothing; the type StartPageFactory_Factory builds for BrowserActivity and StartPageInitializer.
 */
public final class StartPageFactory {

    public StartPageFactory(Application application, SuggestionRepository suggestionRepository, StartPageReader startPageReader) {
    }
}
