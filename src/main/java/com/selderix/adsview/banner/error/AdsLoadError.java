package com.selderix.adsview.banner.error;

/**
 * Why an ad could not be loaded or an ad event not be tracked.
 */
public enum AdsLoadError {
    MISSING_AD_UNIT_ID(1),
    NO_CONNECTION(2),
    SERVER_ERROR(3);

    private final int code;

    AdsLoadError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
