package acr.browser.lightning.preference;

import android.content.SharedPreferences;

/**
 * The developer settings.
 */
public final class DebugPreferences {

    public DebugPreferences(SharedPreferences preferences) {
    }
}
