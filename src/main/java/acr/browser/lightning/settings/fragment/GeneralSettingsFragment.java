/*
 * A fragment holding two public, non-final fields that stay null until assigned elsewhere; nothing
 * in the class reads them.
 */
package acr.browser.lightning.settings.fragment;

import acr.browser.lightning.preference.UserPreferences;
import acr.browser.lightning.search.SuggestionRepository;

import androidx.fragment.app.Fragment;

/**
 * Shows nothing: holds the fields AppComponent.injectGeneralSettingsFragment sets.
 */
public class GeneralSettingsFragment extends Fragment {

    public SuggestionRepository suggestionRepository;
    public UserPreferences userPreferences;
}
