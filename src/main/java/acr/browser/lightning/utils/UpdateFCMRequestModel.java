/*
 * Gson-serializable request body carrying a single notification ID under the JSON key
 * "notificationId", with plain getter and setter.
 */
package acr.browser.lightning.utils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateFCMRequestModel implements Serializable {
    @SerializedName("notificationId")
    String notificationId;

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }
}
