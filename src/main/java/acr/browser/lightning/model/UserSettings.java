package acr.browser.lightning.model;

import com.google.gson.u.c_2;

import java.io.Serializable;

public class UserSettings implements Serializable {

    @c_2("language")
    Language language;
    /**
     * This is a primitive, so absent input reads as false.
     */
    @c_2("loggedInWithinApp")
    private boolean loggedInWithinApp;
    @c_2("notificationEnabled")
    boolean notificationEnabled;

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
