/*
 * Serializable request body whose fields Gson binds to the JSON keys named in each
 * @SerializedName, covering app, device, phone and country strings plus three nested objects for
 * referrer, verification and settings data. Every value is set and read through plain accessors
 * with no defaults or checks, so unset fields stay null.
 */
package acr.browser.lightning.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthenticationModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable as long as field
     * changes stay compatible; without it the JVM computes one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("appName")
    private String appName;

    @SerializedName("appPrivateStoragePath")
    private String appPrivateStoragePath;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("deviceType")
    private String deviceType;

    @SerializedName("notificationId")
    private String notificationId;

    @SerializedName("phone")
    private String phone;

    /**
     * Java serialization of this object also writes the nested objects here, so a non-null value
     * whose class is not Serializable makes writing fail with NotSerializableException.
     */
    @SerializedName("playInstallReferrerModelCustom")
    private PlayInstallReferrerModelCustom playInstallReferrerModelCustom;

    @SerializedName("userVerifiedViaTCDTO")
    private UserVerifiedViaTCDTO userVerifiedViaTCDTO;

    /**
     * The JSON key is userSetting while the field is userSettings; Gson goes by the annotation, so
     * renaming the field does not change the wire name.
     */
    @SerializedName("userSetting")
    UserSettings userSettings;

    @SerializedName("userSource")
    String userSource;


    public String getAppName() {
        return this.appName;
    }

    public String getAppPrivateStoragePath() {
        return this.appPrivateStoragePath;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getNotificationId() {
        return this.notificationId;
    }

    public String getPhone() {
        return this.phone;
    }

    public PlayInstallReferrerModelCustom getPlayInstallReferrerModelCustom() {
        return this.playInstallReferrerModelCustom;
    }

    public UserSettings getUserSettings() {
        return this.userSettings;
    }

    public String getUserSource() {
        return this.userSource;
    }

    /**
     * The accessor pair for userVerifiedViaTCDTO uses the name Usererified; Gson reads the field
     * directly, so the JSON key stays userVerifiedViaTCDTO whatever the accessors are called.
     */
    public UserVerifiedViaTCDTO getUsererifiedViaTCDTO() {
        return this.userVerifiedViaTCDTO;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPrivateStoragePath(String appPrivateStoragePath) {
        this.appPrivateStoragePath = appPrivateStoragePath;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlayInstallReferrerModelCustom(PlayInstallReferrerModelCustom playInstallReferrerModelCustom) {
        this.playInstallReferrerModelCustom = playInstallReferrerModelCustom;
    }

    public void setUserSettings(UserSettings userSettings) {
        this.userSettings = userSettings;
    }

    public void setUserSource(String userSource) {
        this.userSource = userSource;
    }

    public void setUsererifiedViaTCDTO(UserVerifiedViaTCDTO userVerifiedViaTCDTO) {
        this.userVerifiedViaTCDTO = userVerifiedViaTCDTO;
    }
}
