/*
 * Request body for a profile update. It has setters but no getters, so code here only fills it and
 * hands it on to be serialized. Each setter stores its argument as given, with no checks or
 * trimming, so passing null makes that field unset again.
 */
package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * Body of PUT Backend/rest/user with the edited profile fields; unset fields stay null.
 */
public class UpdateUserRequestModel implements Serializable {
    private String nickName;
    private String profileImageUrl;
    private String firstName;
    private String lastName;
    /**
     * Kept as a plain string; no date format is checked or converted here.
     */
    private String dateOfBirth;
    private String gender;
    /**
     * Occupation, city and user setting are nested objects rather than ids, so each whole object
     * goes into the body.
     */
    private Occupation occupation;
    private CityModel city;
    private String referrerCode;
    private UserSetting userSetting;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setOccupation(Occupation occupation) {
        this.occupation = occupation;
    }

    public void setCity(CityModel city) {
        this.city = city;
    }

    public void setReferrerCode(String referrerCode) {
        this.referrerCode = referrerCode;
    }

    public void setUserSetting(UserSetting userSetting) {
        this.userSetting = userSetting;
    }
}
