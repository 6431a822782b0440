package acr.browser.lightning.search.suggestions;

import acr.browser.lightning.database.SearchSuggestion;

import f.a.s;

import h.m.h_2;

import java.util.List;

/**
 * A suggestions model that provides no suggestions.
 */
public final class EmptySuggestionsModel implements SuggestionsModel {

    private final s<List<SearchSuggestion>> suggestions;

    @Override
    public s<List<SearchSuggestion>> getSuggestions(String rawQuery) {
        return this.suggestions;
    }

    /**
     * Constructs a new empty suggestion model that returns no suggestions.
     */
    public EmptySuggestionsModel() {
        // Built once at construction; every call returns this same instance, whatever rawQuery
        // holds.
        s single = s.a(h_2.a_4);
        this.suggestions = single;
    }
}
