package acr.browser.lightning.settings.fragment;

import acr.browser.lightning.preference.UserPreferences;

import androidx.fragment.app.Fragment;

/**
 * Shows nothing: holds the field AppComponent.injectDisplaySettingsFragment sets.
 */
public class DisplaySettingsFragment extends Fragment {

    public UserPreferences userPreferences;
}
