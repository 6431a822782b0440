package acr.browser.lightning.settings.activity;

import acr.browser.lightning.preference.UserPreferences;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the settings screens; holds what the dependency graph injects.
 */
public class ThemableSettingsActivity extends AppCompatActivity {

    public UserPreferences userPreferences;
}
