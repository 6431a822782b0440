package acr.browser.lightning.settings.fragment;

import acr.browser.lightning.preference.DebugPreferences;

import androidx.fragment.app.Fragment;

/**
 * Settings screen; holds what the dependency graph injects.
 */
public class DebugSettingsFragment extends Fragment {

    public DebugPreferences debugPreferences;
}
