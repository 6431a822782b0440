/*
 * The fields are public so code outside the class can assign them directly. The three Scheduler
 * fields share one type and are told apart only by name.
 */
package acr.browser.lightning.search;

import acr.browser.lightning.database.bookmark.BookmarkDatabase;
import acr.browser.lightning.database.history.HistoryDatabase;
import acr.browser.lightning.preference.UserPreferences;

import androidx.fragment.app.Fragment;

import io.reactivex.Scheduler;

/**
 * Shows nothing: holds the fields AppComponent.injectSuggestionsFragment sets.
 */
public class SuggestionsFragment extends Fragment {

    public BookmarkDatabase bookmarkDatabase;
    public UserPreferences userPreferences;
    public HistoryDatabase historyDatabase;
    public Scheduler databaseScheduler;
    public Scheduler networkScheduler;
    public Scheduler mainScheduler;
    public SuggestionRepository suggestionRepository;
}
