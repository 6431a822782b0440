package acr.browser.lightning.database.downloads;

import android.app.Application;

/**
 * The downloads store.
 */
public final class DownloadsDatabase {

    private final Application application;

    public DownloadsDatabase(Application application) {
        this.application = application;
    }
}
