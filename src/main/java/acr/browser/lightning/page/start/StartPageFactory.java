package acr.browser.lightning.page.start;

import acr.browser.lightning.search.SuggestionRepository;

import android.app.Application;

/**
 * Builds the start page.
 */
public final class StartPageFactory {

    public StartPageFactory(Application application, SuggestionRepository suggestionRepository, StartPageReader startPageReader) {
    }
}
