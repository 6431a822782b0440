/*
 * A fragment whose only content is four public fields (a history database, preferences and two
 * schedulers), each null until assigned from outside.
 */
package acr.browser.lightning.settings.fragment;

import acr.browser.lightning.database.history.HistoryDatabase;
import acr.browser.lightning.preference.UserPreferences;

import androidx.fragment.app.Fragment;

import io.reactivex.Scheduler;

/**
 * Shows nothing: holds the fields AppComponent.injectPrivacySettingsFragment sets.
 */
public class PrivacySettingsFragment extends Fragment {

    public HistoryDatabase historyDatabase;
    public UserPreferences userPreferences;
    public Scheduler databaseScheduler;
    public Scheduler mainScheduler;
}
