package acr.browser.lightning.preference;

import acr.browser.lightning.buildinfo.TabletDetector;

import android.content.SharedPreferences;

/**
 * The one browser setting read here, whether search suggestions are on (for SuggestionRepository); the
 * graph hands it to the classes that take it.
 */
public final class UserPreferences {

    private static final String SEARCH_SUGGESTIONS = "searchSuggestions";

    private final SharedPreferences preferences;

    public UserPreferences(SharedPreferences preferences, TabletDetector tabletDetector) {
        this.preferences = preferences;
    }

    /** Whether the search box offers suggestions from the suggestion server; on unless turned off. */
    public boolean getSearchSuggestionsEnabled() {
        return preferences.getBoolean(SEARCH_SUGGESTIONS, true);
    }
}
