package acr.browser.lightning.browser.activity;

import acr.browser.lightning.preference.UserPreferences;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the browser screen; holds what the dependency graph injects.
 */
public class ThemableBrowserActivity extends AppCompatActivity {

    public UserPreferences userPreferences;
}
