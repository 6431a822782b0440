package acr.browser.lightning.utils;

import android.content.Context;

/**
 * Facts about the device's screen.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** The width of the screen, in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
