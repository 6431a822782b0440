/*
 * Holds a guest user's names, profile image URL and referral code as five mutable strings. The
 * class and its accessors are final, so nothing can subclass it or change how a value is read or
 * written. Each field starts null and changes only through its setter, with no checks on empty or
 * null input.
 */
package acr.browser.lightning.model;

public final class GuestUserDataModel {
    private String firstName;
    private String lastName;
    private String nickName;
    private String profileImageUrl;
    private String referralCode;

    public final String getFirstName() {
        return this.firstName;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final String getProfileImageUrl() {
        return this.profileImageUrl;
    }

    public final void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public final String getReferralCode() {
        return this.referralCode;
    }

    public final void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }
}
