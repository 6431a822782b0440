package acr.browser.lightning.preferences;

import android.content.SharedPreferences;

/**
 * The app's settings, kept in the given preferences.
 */
public final class AppPreferences {

    private final SharedPreferences preferences;

    public AppPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
