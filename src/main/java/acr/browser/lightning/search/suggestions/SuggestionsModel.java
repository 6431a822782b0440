package acr.browser.lightning.search.suggestions;

import acr.browser.lightning.database.SearchSuggestion;

import io.reactivex.Single;

import java.util.List;

/**
 * A model for search suggestions.
 */
public interface SuggestionsModel {

    /**
     * Return a list of SearchSuggestions retrieved from the web
     * based on the String passed in.
     *
     * @param rawQuery the string to query.
     * @return a Single lazy-loaded list of SearchSuggestions.
     */
    Single<List<SearchSuggestion>> getSuggestions(String rawQuery);
}
