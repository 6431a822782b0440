package acr.browser.lightning.adblock.source;

import acr.browser.lightning.log.Logger;
import acr.browser.lightning.preference.UserPreferences;

import android.app.Application;
import android.content.res.AssetManager;

import io.reactivex.Single;

import okhttp3.OkHttpClient;

/**
 * Gives the ad blocker its source of hosts. The app ships one hosts file, so the source is always
 * that asset; the preferences, the logger, the hosts client and the application are not needed for it.
 */
public final class HostsDataSourceProvider {

    private final AssetManager assetManager;

    public HostsDataSourceProvider(UserPreferences userPreferences, AssetManager assetManager, Logger logger,
                                   Single<OkHttpClient> okHttpClient, Application application) {
        this.assetManager = assetManager;
    }

    public HostsDataSource createHostsDataSource() {
        return new AssetsHostsDataSource(assetManager);
    }
}
