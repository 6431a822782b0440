package com.truecaller.android.sdk;

/** Stand-in (see TrueSDK): the outcome of a profile request. */
public interface ITrueCallback {
    void onSuccessProfileShared(TrueProfile trueProfile);

    void onFailureProfileShared(TrueError trueError);

    void onVerificationRequired();
}
