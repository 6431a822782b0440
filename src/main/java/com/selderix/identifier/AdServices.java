package com.selderix.identifier;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selderix.SdkInitializer;
import com.selderix.util.AndroidUtils;

/**
 * Process-wide services of the SDK: the host app and the device identifier sent with ad events.
 * initialize starts them and then runs the identifier init task on the main looper.
 */
public class AdServices {
    private static AdServices instance;

    private final Context context;
    private final IdentifierTracker identifierTracker;

    private AdServices(Context context) {
        this.context = context;
        this.identifierTracker = new IdentifierTracker(context);
    }

    public static void initialize(Context context) {
        instance = new AdServices(context.getApplicationContext());
        final IdentifierInitTask initTask = new IdentifierInitTask(SdkInitializer.getSdkCore());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initTask.run();
            }
        });
    }

    public static AdServices getInstance(Context context) {
        if (instance == null) {
            instance = new AdServices(context.getApplicationContext());
        }
        return instance;
    }

    public IdentifierTracker getIdentifierTracker() {
        return identifierTracker;
    }

    public String getHostPackageName() {
        return context.getPackageName();
    }

    /**
     * Holds the device identifier (the Android id), read again on refresh.
     */
    public static class IdentifierTracker {
        private final Context context;
        private String deviceId;

        IdentifierTracker(Context context) {
            this.context = context;
        }

        public void refresh() {
            deviceId = AndroidUtils.getAndroidId(context);
        }

        public String getDeviceId() {
            return deviceId;
        }
    }
}
