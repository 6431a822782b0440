package acr.browser.lightning.settings.fragment;

import acr.browser.lightning.preference.DebugPreferences;

import androidx.fragment.app.Fragment;

/**
 * Shows nothing: holds the field AppComponent.injectDebugSettingsFragment sets.
 */
public class DebugSettingsFragment extends Fragment {

    public DebugPreferences debugPreferences;
}
