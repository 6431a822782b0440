package acr.browser.lightning;

import acr.browser.lightning.model.MiniAppModel;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * The application: holds the app instance and context, the analytics, the localized strings that
 * the *Localized views show, the mini-app model handed between screens and the dependency graph.
 */
public class BrowserApp extends Application {

    private static BrowserApp instance;

    private Map<String, String> localizedStrings;
    private MiniAppModel miniAppModel;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BrowserApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /** Logs an analytics event with no parameters. */
    public static void logEvent(String eventName) {
        Log.d("BrowserApp", "event " + eventName);
        try {
            FirebaseAnalytics.getInstance(getAppContext()).logEvent(eventName, new Bundle());
        } catch (RuntimeException e) {
            Log.w("BrowserApp", "analytics unavailable: " + e.getMessage());
        }
    }

    /** The app strings of the chosen language (resource entry name to text), or null. */
    public Map<String, String> getLocalizedStrings() {
        return localizedStrings;
    }

    public void setLocalizedStrings(Map<String, String> localizedStrings) {
        this.localizedStrings = localizedStrings;
    }

    public MiniAppModel getMiniAppModel() {
        return miniAppModel;
    }

    public void setMiniAppModel(MiniAppModel miniAppModel) {
        this.miniAppModel = miniAppModel;
    }
}
