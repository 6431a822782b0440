/*
 * Describes a user's full profile as Gson parses it, with each field bound to the JSON key in its
 * @SerializedName, and nests CityModel, Occupation, Role and UserSetting objects for the
 * structured parts. UserProfileResponseModel carries an instance under its "data" key. Getters
 * return fields as stored and setters replace them with no checks. Java serialization writes the
 * nested objects too, so each of their types must be serializable or writing throws
 * NotSerializableException.
 */
package acr.browser.lightning.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfileModel implements Serializable {

    @SerializedName("authToken")
    private String authToken;

    /**
     * Primitive double, so a missing key reads as 0.0; binary floating point cannot hold most
     * decimal fractions exactly, for example 0.1 is stored approximately.
     */
    @SerializedName("balance")
    private double balance;

    /**
     * Has a getter but no setter; its value comes from Gson filling the field directly during
     * parsing.
     */
    @SerializedName("city")
    private CityModel city;

    @SerializedName("countryCode")
    private String countryCode;

    /**
     * Kept as the raw JSON string; this class does no date parsing or format checking.
     */
    @SerializedName("dateOfBirth")
    private String dateOfBirth;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("gender")
    private String gender;

    @SerializedName("id")
    private String id;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("nickName")
    private String nickName;

    @SerializedName("occupation")
    private Occupation occupation;

    @SerializedName("phone")
    private String phone;


    /**
     * Package-private like referrerUserHashId and isRandomNickname, so classes in this package can
     * read it without the getter.
     */
    @SerializedName("profileImageUrl")
    String profileImageUrl;

    @SerializedName("referralCode")
    private String referralCode;

    @SerializedName("referrerCode")
    private String referrerCode;

    @SerializedName("referrerUserHashId")
    String referrerUserHashId;

    @SerializedName("role")
    private Role role;

    @SerializedName("userSetting")
    private UserSetting userSetting;

    @SerializedName("xmppUserId")
    private String xmppUserId;

    /**
     * Primitive, so it is false when the key is missing; isOTPVerified and setOTPVerified keep the
     * JSON key unchanged through the annotation.
     */
    @SerializedName("isOTPVerified")
    private boolean isOTPVerified;

    /**
     * Boxed; getRandomNickname returns null when the key is absent, so callers must null-check
     * before unboxing.
     */
    @SerializedName("isRandomNickname")
    Boolean isRandomNickname;

    /**
     * Explicit no-argument constructor that Gson and other reflective code can use to create an
     * empty instance before filling its fields.
     */
    public UserProfileModel() {
    }


    public boolean isOTPVerified() {
        return isOTPVerified;
    }

    public void setOTPVerified(boolean OTPVerified) {
        isOTPVerified = OTPVerified;
    }

    public String getAuthToken() {
        return authToken;
    }

    public double getBalance() {
        return balance;
    }

    public CityModel getCity() {
        return city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNickName() {
        return nickName;
    }

    public Occupation getOccupation() {
        return occupation;
    }

    public String getPhone() {
        return phone;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public Boolean getRandomNickname() {
        return isRandomNickname;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getReferrerCode() {
        return referrerCode;
    }

    public String getReferrerUserHashId() {
        return referrerUserHashId;
    }

    public Role getRole() {
        return role;
    }

    public UserSetting getUserSetting() {
        return userSetting;
    }

    public String getXmppUserId() {
        return xmppUserId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOccupation(Occupation occupation) {
        this.occupation = occupation;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setRandomNickname(Boolean randomNickname) {
        isRandomNickname = randomNickname;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setReferrerCode(String referrerCode) {
        this.referrerCode = referrerCode;
    }

    public void setReferrerUserHashId(String referrerUserHashId) {
        this.referrerUserHashId = referrerUserHashId;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public void setUserSetting(UserSetting userSetting) {
        this.userSetting = userSetting;
    }

    public void setXmppUserId(String xmppUserId) {
        this.xmppUserId = xmppUserId;
    }
}
