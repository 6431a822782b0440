package com.truecaller.android.sdk;

/** Stand-in (see TrueSDK): the shared profile with its signed payload. */
public class TrueProfile {
    public String phoneNumber;
    public String countryCode;
    public String payload;
    public String requestNonce;
    public String signature;
    public String signatureAlgorithm;
}
