/*
 * A fragment with no layout or callbacks of its own: four public fields, each null until assigned
 * from outside, none of them read inside this class.
 */
package acr.browser.lightning.settings.fragment;

import acr.browser.lightning.adblock.BloomFilterAdBlocker;
import acr.browser.lightning.preference.UserPreferences;

import androidx.fragment.app.Fragment;

import io.reactivex.Scheduler;

/**
 * Shows nothing: holds the fields AppComponent.injectAdBlockSettingsFragment sets.
 */
public class AdBlockSettingsFragment extends Fragment {

    public UserPreferences userPreferences;
    public Scheduler mainScheduler;
    public Scheduler ioScheduler;
    public BloomFilterAdBlocker hostsAdBlocker;
}
