package acr.browser.lightning.search.suggestions;

import acr.browser.lightning.database.SearchSuggestion;

import io.reactivex.Single;

import kotlin.collections.EmptyList;

import java.util.List;

/**
 * A suggestions model that provides no suggestions.
 */
public final class EmptySuggestionsModel implements SuggestionsModel {

    private final Single<List<SearchSuggestion>> suggestions;

    @Override
    public Single<List<SearchSuggestion>> getSuggestions(String rawQuery) {
        return this.suggestions;
    }

    /**
     * Constructs a new empty suggestion model that returns no suggestions.
     */
    public EmptySuggestionsModel() {
        // Built once at construction; every call returns this same instance, whatever rawQuery
        // holds.
        Single single = Single.just(EmptyList.INSTANCE);
        this.suggestions = single;
    }
}
