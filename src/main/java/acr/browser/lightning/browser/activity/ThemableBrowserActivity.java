package acr.browser.lightning.browser.activity;

import acr.browser.lightning.preference.UserPreferences;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of BrowserActivity; holds the userPreferences field that BrowserActivity_MembersInjector sets.
 */
public class ThemableBrowserActivity extends AppCompatActivity {

    public UserPreferences userPreferences;
}
