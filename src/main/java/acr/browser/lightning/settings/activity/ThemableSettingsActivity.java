package acr.browser.lightning.settings.activity;

import acr.browser.lightning.preference.UserPreferences;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of SettingsActivity; holds the userPreferences field InjectionUtils.injectUserPreferences sets.
 */
public class ThemableSettingsActivity extends AppCompatActivity {

    public UserPreferences userPreferences;
}
