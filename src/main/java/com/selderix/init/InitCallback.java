package com.selderix.init;

/**
 * The app's listener for SdkInitializer.initialize: called on the main thread once the SDK is
 * ready.
 */
public interface InitCallback {
    void onComplete();
}
