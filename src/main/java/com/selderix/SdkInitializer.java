/*
 * Runs one-time SDK start-up. The first call that is made on the main thread marks the SDK as
 * initializing, builds the shared IdentifierHolder and starts AdServices. That holder is handed a
 * SingleShotCallback, whose onComplete calls notifyInitialized. notifyInitialized flips both
 * static flags and posts the caller's listener to the main looper. Calls made after completion are
 * notified right away. Calls made while initializing return without keeping their listener.
 */
package com.selderix;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selderix.init.InitCallback;
import com.selderix.init.InitConfig;
import com.selderix.logging.Logger;
import com.selderix.identifier.AdServices;
import com.selderix.identifier.IdentifierHolder;
import com.selderix.util.Preconditions;

public class SdkInitializer {
    /**
     * Set only in initialize and returned unchanged by getSdkCore, so it is null until the first
     * accepted main-thread call.
     */
    private static IdentifierHolder sdkCore;
    private static boolean initializing;
    private static boolean initialized;

    public static void initialize(@NonNull final Context context,
                                  @NonNull InitConfig config,
                                  @Nullable InitCallback listener) {


        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(config);
        Logger.log(config.getAppKey());
        Logger.logEvent(Logger.LogEvent.INIT_STARTED);
        Logger.log(Logger.LogCategory.CUSTOM,"SDK initialize has been called with ad unit: " + config.getAdUnitId());
        ApplicationInfo appInfo = context.getApplicationInfo();
        if (appInfo != null) {
            int targetSdkVersion = appInfo.targetSdkVersion;
            Logger.log(Logger.LogCategory.CUSTOM, context.getPackageName() + " was built with target SDK version of " + targetSdkVersion);
        }

        // This check comes before the thread check, so a caller on any thread gets its listener
        // posted once start-up has finished.
        if (initialized) {
            Logger.log(Logger.LogCategory.CUSTOM, "M91Ads SDK is already initialized");
            notifyInitialized(listener);
            return;
        }

        if (initializing) {
            Logger.log(Logger.LogCategory.CUSTOM, "M91Ads SDK is currently initializing.");
            return;
        }

        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.log(Logger.LogCategory.CUSTOM, "M91Ads can only be initialized on the main thread.");
            return;
        }
        // Set before the holder is built, so a repeated call during setup takes the initializing
        // branch instead of creating a second holder.
        initializing = true;
        sdkCore = new IdentifierHolder(context, config.getAdUnitId(), new SingleShotCallback(listener));
        AdServices.initialize(context);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    @Nullable
    public static IdentifierHolder getSdkCore() {
        return sdkCore;
    }

    private static void notifyInitialized(@Nullable final InitCallback listener) {
        initializing = false;
        initialized = true;

        // Posting defers the listener, so when notifyInitialized is reached from the main thread,
        // onComplete runs only after the current call returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete();
                }

            }
        });
    }

    private static class SingleShotCallback implements InitCallback {
        @Nullable
        private InitCallback callback;

        SingleShotCallback(@Nullable InitCallback callback) {
            this.callback = callback;
        }

        /**
         * Clears the wrapped listener after the first call, so a repeated onComplete still sets
         * the flags but posts a Runnable that does nothing.
         */
        @Override
        public void onComplete() {
            SdkInitializer.notifyInitialized(this.callback);
            this.callback = null;
        }
    }
}
