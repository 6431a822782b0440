package com.selderix.init;

/**
 * What the app hands to SdkInitializer.initialize: its app key and the default ad unit, used by
 * ad views whose XML names none.
 */
public class InitConfig {
    private final String appKey;
    private final String adUnitId;

    public InitConfig(String appKey, String adUnitId) {
        this.appKey = appKey;
        this.adUnitId = adUnitId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
