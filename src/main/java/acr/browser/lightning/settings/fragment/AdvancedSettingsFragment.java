package acr.browser.lightning.settings.fragment;

import acr.browser.lightning.preference.UserPreferences;

import androidx.fragment.app.Fragment;

/**
 * Shows nothing: holds the field AppComponent.injectAdvancedSettingsFragment sets.
 */
public class AdvancedSettingsFragment extends Fragment {

    public UserPreferences userPreferences;
}
