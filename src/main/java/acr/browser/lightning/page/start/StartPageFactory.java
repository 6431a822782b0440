package acr.browser.lightning.page.start;

import acr.browser.lightning.search.SuggestionRepository;

import android.app.Application;

/**
 * Builds the start page.
 */
public final class StartPageFactory {

    private final Application application;
    private final SuggestionRepository suggestionRepository;
    private final StartPageReader startPageReader;

    public StartPageFactory(Application application, SuggestionRepository suggestionRepository, StartPageReader startPageReader) {
        this.application = application;
        this.suggestionRepository = suggestionRepository;
        this.startPageReader = startPageReader;
    }
}
