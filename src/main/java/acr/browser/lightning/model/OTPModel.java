/*
 * Carries the fields of a one-time-password exchange as JSON through Gson: device id, code, phone
 * number and referral details. Each SerializedName repeats its field name, so renaming a Java
 * field keeps the JSON key unchanged.
 */
package acr.browser.lightning.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OTPModel implements Serializable {
    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("otp")
    private String otp;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * Referrer user id and referral code are independent strings, and nothing here checks that
     * they agree or that either is present.
     */
    @SerializedName("refererUserId")
    private String refererUserId;

    @SerializedName("referralCode")
    private String referralCode;

    public String getDeviceId() {
        return deviceId;
    }

    public String getOtp() {
        return otp;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRefererUserId() {
        return refererUserId;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRefererUserId(String refererUserId) {
        this.refererUserId = refererUserId;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }
}
