/*
 * Chooses between two suggestion models for each query: the network one and the empty one, both
 * built once. The preference is read on every call, so turning suggestions on or off applies from
 * the next query without a new repository.
 */
package acr.browser.lightning.search;

import acr.browser.lightning.database.SearchSuggestion;
import acr.browser.lightning.log.Logger;
import acr.browser.lightning.preference.UserPreferences;
import acr.browser.lightning.search.suggestions.EmptySuggestionsModel;
import acr.browser.lightning.search.suggestions.GoogleSuggestionsModel;
import acr.browser.lightning.search.suggestions.RequestFactory;
import acr.browser.lightning.search.suggestions.SuggestionsModel;

import android.app.Application;

import io.reactivex.Single;

import java.util.List;

import okhttp3.OkHttpClient;

/**
 * The search suggestions for what the user types: those of the suggestion server, or none when
 * the user has turned suggestions off.
 */
public final class SuggestionRepository implements SuggestionsModel {

    private final UserPreferences userPreferences;
    private final SuggestionsModel googleSuggestionsModel;
    private final SuggestionsModel emptySuggestionsModel = new EmptySuggestionsModel();

    public SuggestionRepository(UserPreferences userPreferences, Single<OkHttpClient> okHttpClient,
                                RequestFactory requestFactory, Application application, Logger logger) {
        this.userPreferences = userPreferences;
        // Built once here, so every query shares it along with the client Single, request factory
        // and logger passed in.
        this.googleSuggestionsModel = new GoogleSuggestionsModel(okHttpClient, requestFactory, application, logger);
    }

    @Override
    public Single<List<SearchSuggestion>> getSuggestions(String rawQuery) {
        // Example: with the setting stored as false, a query for "cats" goes to the empty model
        // and never reaches the network model.
        SuggestionsModel model = userPreferences.getSearchSuggestionsEnabled()
                ? googleSuggestionsModel : emptySuggestionsModel;
        return model.getSuggestions(rawQuery);
    }
}
