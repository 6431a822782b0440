/*
 * Has setters only: the app fills the four fields before sending, and a field left unset stays
 * null.
 */
package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * Body of POST Backend/rest/user/verifyAutologin: the device that asks to be signed in again.
 */
public class AutoLoginRequestDto implements Serializable {
    private String appName;
    private String deviceId;
    private String deviceType;
    private String notificationId;

    public void setAppName(String appName) {
        this.appName = appName;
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
}
