package acr.browser.lightning.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen measure conversions.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** dp in pixels for this screen. */
    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
