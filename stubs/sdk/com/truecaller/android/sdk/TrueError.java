package com.truecaller.android.sdk;

/** Stand-in (see TrueSDK): why a profile request failed, as a type number. */
public class TrueError {

    private final int errorType;

    public TrueError(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
