package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for the Truecaller SDK (a sign-in service that shares the phone owner's verified
 * profile), which is not served in any version with these classes. Only the members the app calls.
 *
 * The device's Truecaller account is the system property "truecaller.phone" (a 10-digit number):
 * without it the SDK is not usable, as when the Truecaller app is missing. getUserProfile answers
 * on the main looper with that profile, or, when "truecaller.error" holds an error type, with that
 * TrueError. The profile's payload is Base64 of {"phoneNumber","countryCode","requestNonce"} and
 * its signature the hex SHA-256 of the payload (algorithm "SHA256"), which the backend stand-in
 * checks.
 */
public class TrueSDK {

    private static TrueSDK instance;

    private final TrueSdkScope scope;
    private Locale locale;

    private TrueSDK(TrueSdkScope scope) {
        this.scope = scope;
    }

    public static void init(TrueSdkScope scope) {
        instance = new TrueSDK(scope);
    }

    public static TrueSDK getInstance() {
        return instance;
    }

    public boolean isUsable() {
        String phone = System.getProperty("truecaller.phone");
        return phone != null && !phone.isEmpty();
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public void getUserProfile(Activity activity) {
        final ITrueCallback callback = scope.callback;
        final String error = System.getProperty("truecaller.error");
        final String phone = System.getProperty("truecaller.phone");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null && !error.isEmpty()) {
                callback.onFailureProfileShared(new TrueError(Integer.parseInt(error)));
            } else {
                callback.onSuccessProfileShared(profileOf(phone));
            }
        });
    }

    /** The stand-in shows no consent screen, so there is never a result of its own to take. */
    public boolean onActivityResultObtained(Activity activity, int resultCode, Intent data) {
        return false;
    }

    private static TrueProfile profileOf(String phone) {
        TrueProfile profile = new TrueProfile();
        profile.phoneNumber = phone;
        profile.countryCode = "+91";
        profile.requestNonce = UUID.randomUUID().toString();
        String json = "{\"phoneNumber\":\"" + phone + "\",\"countryCode\":\"+91\",\"requestNonce\":\""
                + profile.requestNonce + "\"}";
        profile.payload = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        profile.signatureAlgorithm = "SHA256";
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(profile.payload.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            profile.signature = hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return profile;
    }
}
