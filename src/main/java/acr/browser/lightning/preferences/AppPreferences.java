package acr.browser.lightning.preferences;

import android.content.SharedPreferences;

/**
 * The app's settings, kept in the given preferences.
 */
public final class AppPreferences {

    public AppPreferences(SharedPreferences preferences) {
    }
}
