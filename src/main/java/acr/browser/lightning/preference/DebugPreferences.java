package acr.browser.lightning.preference;

import android.content.SharedPreferences;

/**
 * The developer settings.
 */
public final class DebugPreferences {

    private final SharedPreferences preferences;

    public DebugPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
