package acr.browser.lightning.preferences;

import android.content.SharedPreferences;

/**
 * Holds nothing; the type preferences/PreferencesFactory creates.
 */
public final class AppPreferences {

    public AppPreferences(SharedPreferences preferences) {
    }
}
