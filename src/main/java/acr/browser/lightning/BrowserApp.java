package acr.browser.lightning;

import acr.browser.lightning.buildinfo.BuildInfo;
import acr.browser.lightning.buildinfo.BuildType;
import acr.browser.lightning.database.AppDB;
import acr.browser.lightning.database.bookmark.BookmarkDatabase;
import acr.browser.lightning.di.AppComponent;
import acr.browser.lightning.di.DaggerApplicationComponent;
import acr.browser.lightning.log.Logger;
import acr.browser.lightning.preference.DebugPreferences;
import acr.browser.lightning.entities.LanguageStrings;
import acr.browser.lightning.model.MiniAppModel;
import acr.browser.lightning.utils.CommonUtils;
import acr.browser.lightning.utils.LocalDB;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selderix.SdkInitializer;
import com.selderix.init.InitConfig;

import io.reactivex.Scheduler;

import java.util.List;
import java.util.Map;

/**
 * The application: holds the app instance and context, the analytics, the localized strings that
 * the *Localized views show, the mini-app model handed between screens and the dependency graph.
 */
public class BrowserApp extends Application {

    private static BrowserApp instance;

    private Map<String, String> localizedStrings;
    private MiniAppModel miniAppModel;

    // Set by the dependency graph (AppComponent.injectBrowserApp).
    public DebugPreferences debugPreferences;
    public BookmarkDatabase bookmarkDatabase;
    public Scheduler databaseScheduler;
    public Logger logger;
    public BuildInfo buildInfo;
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Firebase (analytics, instance id) from the google-services values.
        FirebaseApp.initializeApp(this);
        appComponent = DaggerApplicationComponent.builder().application(this)
                .buildInfo(new BuildInfo((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                        ? BuildType.DEBUG : BuildType.RELEASE)).build();
        appComponent.injectBrowserApp(this);
        loadLocalizedStrings();
        SdkInitializer.initialize(this, new InitConfig("browser91", "YOUR_AD_UNIT_ID"), null);
    }

    /**
     * Loads the strings of the chosen language from the LanguageStrings table, which
     * AppUtils.updateLocale refreshes from the server (fetchAppStringResources).
     */
    public void loadLocalizedStrings() {
        String languageCode = LocalDB.getInstance().getLanguage(this).getLanguage_code();
        List<LanguageStrings> rows = AppDB.getInstance(this).languageStringsDao().getLanguageFor(languageCode);
        if (!rows.isEmpty()) {
            localizedStrings = CommonUtils.jsonToMap(rows.get(0).getAppLanguageJson());
        }
    }

    /** The dependency graph built at start. */
    public AppComponent appComponent() {
        return appComponent;
    }

    public static BrowserApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /** Logs an analytics event with no parameters. */
    public static void logEvent(String eventName) {
        FirebaseAnalytics.getInstance(getAppContext()).logEvent(eventName, new Bundle());
    }

    /** The app strings of the chosen language (resource entry name to text), or null. */
    public Map<String, String> getLocalizedStrings() {
        return localizedStrings;
    }

    public MiniAppModel getMiniAppModel() {
        return miniAppModel;
    }

    public void setMiniAppModel(MiniAppModel miniAppModel) {
        this.miniAppModel = miniAppModel;
    }
}
