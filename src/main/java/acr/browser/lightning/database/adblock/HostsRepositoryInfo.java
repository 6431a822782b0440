package acr.browser.lightning.database.adblock;

import android.content.SharedPreferences;

/**
 * Remembers which hosts source the stored hosts came from.
 */
public final class HostsRepositoryInfo {

    private static final String IDENTITY = "identity";

    private final SharedPreferences preferences;

    public HostsRepositoryInfo(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** The identity of the source of the stored hosts, or null when none were stored yet. */
    public String getIdentity() {
        return preferences.getString(IDENTITY, null);
    }

    public void setIdentity(String identity) {
        preferences.edit().putString(IDENTITY, identity).apply();
    }
}
