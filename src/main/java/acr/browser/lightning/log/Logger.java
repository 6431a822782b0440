package acr.browser.lightning.log;

import android.util.Log;

/**
 * Writes the app's messages to the Android log; a logger that is not enabled (release builds)
 * writes nothing.
 */
public final class Logger {

    private final boolean enabled;

    public Logger(boolean enabled) {
        this.enabled = enabled;
    }

    public void log(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public void log(String tag, String message, Throwable throwable) {
        if (enabled) {
            Log.e(tag, message, throwable);
        }
    }
}
