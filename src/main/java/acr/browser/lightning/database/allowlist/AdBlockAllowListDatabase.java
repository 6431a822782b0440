package acr.browser.lightning.database.allowlist;

import android.app.Application;

/**
 * The sites the user lets show ads.
 */
public final class AdBlockAllowListDatabase {

    public AdBlockAllowListDatabase(Application application) {
    }
}
