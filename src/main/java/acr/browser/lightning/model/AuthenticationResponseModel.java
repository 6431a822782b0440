/*
 * Response envelope that Gson fills from JSON: httpStatus and message come from the BaseModel
 * parent at the top level, and the user record sits under the data key as the nested Data class.
 * Data holds profile fields, location, role, settings and several token strings, all read and
 * written through plain accessors with no checks. Fields absent from the JSON keep their Java
 * defaults, which differ between primitive and boxed types.
 */
package acr.browser.lightning.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Extending BaseModel puts its fields in the same JSON object as data, so one parse fills status,
 * message and payload.
 */
public class AuthenticationResponseModel extends BaseModel implements Serializable {

    @SerializedName("data")
    private Data data;


    public Data getData() {
        return this.data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static so Gson and Java serialization can create it without an enclosing
     * AuthenticationResponseModel; it must stay Serializable for the outer object to serialize.
     */
    public static class Data implements Serializable {

        @SerializedName("authToken")
        private String authToken;

        /**
         * Like occupation, role and userSetting below, this nested object is serialized along with
         * Data, so its class must be Serializable whenever the field is non-null.
         */
        @SerializedName("city")
        private CityModel city;

        @SerializedName("countryCode")
        private String countryCode;

        @SerializedName("dateOfBirth")
        private String dateOfBirth;

        @SerializedName("firstName")
        private String firstName;

        @SerializedName("gender")
        private String gender;
        /**
         * The user id arrives as a string, not a number, so compare it with equals.
         */
        @SerializedName("id")
        private String id;

        /**
         * Primitive and package-private: a missing isNewUser key leaves false, so absence cannot
         * be told apart from an explicit false.
         */
        @SerializedName("isNewUser")
        boolean isNewUser;

        /**
         * Also primitive, so a missing key reads back as false from isOTPVerified.
         */
        @SerializedName("isOTPVerified")
        private boolean isOTPVerified;

        /**
         * Boxed, unlike the flags around it: a missing key leaves null, and unboxing
         * getRandomNickname into a boolean then throws NullPointerException.
         */
        @SerializedName("isRandomNickname")
        Boolean isRandomNickname;

        /**
         * authToken, jwtToken and refreshToken are three independent strings; nothing here links
         * or validates them.
         */
        @SerializedName("jwtToken")
        private String jwtToken;

        @SerializedName("lastName")
        private String lastName;

        @SerializedName("nickName")
        private String nickName;

        @SerializedName("occupation")
        private Occupation occupation;


        /**
         * Boxed Integer, so it is null when the JSON omits otplength; check before unboxing or
         * doing arithmetic.
         */
        @SerializedName("otplength")
        private Integer otplength;

        @SerializedName("phone")
        private String phone;

        @SerializedName("profileImageUrl")
        private String profileImageUrl;

        @SerializedName("referralCode")
        private String referralCode;

        @SerializedName("referrerCode")
        private String referrerCode;

        @SerializedName("refreshToken")
        private String refreshToken;

        @SerializedName("role")
        private Role role;

        /**
         * Typed UserSetting, whereas the request model maps the same userSetting key to
         * UserSettings; the two classes are not interchangeable.
         */
        @SerializedName("userSetting")
        private UserSetting userSetting;

        @SerializedName("xmppUserId")
        private String xmppUserId;

        public String getAuthToken() {
            return this.authToken;
        }

        public CityModel getCity() {
            return this.city;
        }

        public String getCountryCode() {
            return this.countryCode;
        }

        public String getDateOfBirth() {
            return this.dateOfBirth;
        }

        public String getFirstName() {
            return this.firstName;
        }

        public String getGender() {
            return this.gender;
        }

        public String getId() {
            return this.id;
        }

        public String getJwtToken() {
            return this.jwtToken;
        }

        public String getLastName() {
            return this.lastName;
        }

        public String getNickName() {
            return this.nickName;
        }

        public Occupation getOccupation() {
            return this.occupation;
        }

        public Integer getOtplength() {
            return this.otplength;
        }

        public String getPhone() {
            return this.phone;
        }

        public String getProfileImageUrl() {
            return this.profileImageUrl;
        }

        /**
         * The getter drops the is prefix of the field name and returns the boxed value, which may
         * be null.
         */
        public Boolean getRandomNickname() {
            return this.isRandomNickname;
        }

        public String getReferralCode() {
            return this.referralCode;
        }

        public String getReferrerCode() {
            return this.referrerCode;
        }

        public String getRefreshToken() {
            return this.refreshToken;
        }

        public Role getRole() {
            return this.role;
        }

        public UserSetting getUserSetting() {
            return this.userSetting;
        }

        public String getXmppUserId() {
            return this.xmppUserId;
        }

        /**
         * Named without a get prefix, as for boolean fields, and setNewUser is its setter.
         */
        public boolean isNewUser() {
            return this.isNewUser;
        }

        public boolean isOTPVerified() {
            return this.isOTPVerified;
        }

        public void setAuthToken(String authToken) {
            this.authToken = authToken;
        }

        public void setCity(CityModel city) {
            this.city = city;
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

        public void setJwtToken(String jwtToken) {
            this.jwtToken = jwtToken;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setNewUser(boolean isNewUser) {
            this.isNewUser = isNewUser;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setOTPVerified(boolean isOTPVerified) {
            this.isOTPVerified = isOTPVerified;
        }

        public void setOccupation(Occupation occupation) {
            this.occupation = occupation;
        }

        public void setOtplength(Integer otplength) {
            this.otplength = otplength;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setProfileImageUrl(String profileImageUrl) {
            this.profileImageUrl = profileImageUrl;
        }

        public void setRandomNickname(Boolean isRandomNickname) {
            this.isRandomNickname = isRandomNickname;
        }

        public void setReferralCode(String referralCode) {
            this.referralCode = referralCode;
        }

        public void setReferrerCode(String referrerCode) {
            this.referrerCode = referrerCode;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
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
}
