/*
 * Holds per-user settings nested inside UserProfileModel; with no @SerializedName, Gson maps each
 * JSON key to the field of the same name.
 */
package acr.browser.lightning.model;

import java.io.Serializable;

public class UserSetting implements Serializable {

    /**
     * Primitive int, so it reads as 0 when the key is absent.
     */
    private int adsMode;

    private Language language;

    /**
     * A String here, while UserSettings stores its same-named flag as a boolean, so the two
     * classes do not accept the same JSON for it.
     */
    private String notificationEnabled;

    private String pincode;

    public int getAdsMode() {
        return adsMode;
    }

    public Language getLanguage() {
        return language;
    }

    public String getNotificationEnabled() {
        return notificationEnabled;
    }

    public String getPincode() {
        return pincode;
    }

    public void setAdsMode(int adsMode) {
        this.adsMode = adsMode;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public void setNotificationEnabled(String notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }
}
