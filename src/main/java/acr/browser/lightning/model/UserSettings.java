/*
 * Holds app-level user settings: Gson fills language, loggedInWithinApp and notificationEnabled
 * from their annotated keys, and verifiedVia from the key of the same name.
 */
package acr.browser.lightning.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserSettings implements Serializable {

    @SerializedName("language")
    Language language;
    @SerializedName("loggedInWithinApp")
    private boolean loggedInWithinApp;
    /**
     * Primitive, so a missing key reads as false.
     */
    @SerializedName("notificationEnabled")
    boolean notificationEnabled;

    /**
     * With no annotation Gson reads the key "verifiedVia" and matches its value against the
     * VerifiedVia constant names, PHONE or TRUE_CALLER.
     */
    VerifiedVia verifiedVia;

    public Language getLanguage() {
        return language;
    }

    public VerifiedVia getVerifiedVia() {
        return verifiedVia;
    }

    public boolean isLoggedInWithinApp() {
        return loggedInWithinApp;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public void setLoggedInWithinApp(boolean loggedInWithinApp) {
        this.loggedInWithinApp = loggedInWithinApp;
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }

    public void setVerifiedVia(VerifiedVia verifiedVia) {
        this.verifiedVia = verifiedVia;
    }
}
