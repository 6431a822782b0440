package acr.browser.lightning.preference;

import android.content.SharedPreferences;

/**
 * Holds nothing; the type DebugPreferences_Factory builds for BrowserApp, ProxyUtils and DebugSettingsFragment.
 */
public final class DebugPreferences {

    public DebugPreferences(SharedPreferences preferences) {
    }
}
