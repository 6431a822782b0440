/*
 * Wraps a UserProfileModel under the JSON key "data" on top of whatever BaseModel adds, so callers
 * unwrap the profile with getUserProfile, which returns null when "data" is absent.
 */
package acr.browser.lightning.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfileResponseModel extends BaseModel implements Serializable {

    @SerializedName("data")
    UserProfileModel userProfile;

    public UserProfileModel getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfileModel userProfile) {
        this.userProfile = userProfile;
    }
}
