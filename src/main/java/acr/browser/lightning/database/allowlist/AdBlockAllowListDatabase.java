package acr.browser.lightning.database.allowlist;

import android.app.Application;

/**
 * Holds nothing; the type AdBlockAllowListDatabase_Factory builds and AllowListModel's constructor takes.
 */
public final class AdBlockAllowListDatabase {

    public AdBlockAllowListDatabase(Application application) {
    }
}
