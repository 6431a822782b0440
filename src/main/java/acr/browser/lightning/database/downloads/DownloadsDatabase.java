package acr.browser.lightning.database.downloads;

import android.app.Application;

/**
 * The downloads store.
 */
public final class DownloadsDatabase {

    public DownloadsDatabase(Application application) {
    }
}
