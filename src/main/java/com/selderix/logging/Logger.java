/*
 * Writes debug-level lines to a single logcat tag through three entry points: a plain message, a
 * category with optional arguments, and a named start-up event.
 */
package com.selderix.logging;

import android.util.Log;

import java.util.Arrays;

/**
 * The SDK's log, written to logcat under the tag "M91Ads".
 */
public class Logger {
    private static final String TAG = "M91Ads";

    public enum LogCategory {
        CUSTOM, LOAD_ATTEMPTED, LOAD_FAILED
    }

    public enum LogEvent {
        INIT_STARTED
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(LogCategory category, Object... args) {
        // With no arguments only the category name is logged; LOAD_FAILED with ("x", 3) gives
        // "LOAD_FAILED [x, 3]".
        Log.d(TAG, category + (args.length == 0 ? "" : " " + Arrays.toString(args)));
    }

    public static void logEvent(LogEvent event) {
        Log.d(TAG, event.toString());
    }
}
