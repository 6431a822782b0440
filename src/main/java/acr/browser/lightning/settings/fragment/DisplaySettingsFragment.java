package acr.browser.lightning.settings.fragment;

import acr.browser.lightning.preference.UserPreferences;

import androidx.fragment.app.Fragment;

/**
 * Settings screen; holds what the dependency graph injects.
 */
public class DisplaySettingsFragment extends Fragment {

    public UserPreferences userPreferences;
}
