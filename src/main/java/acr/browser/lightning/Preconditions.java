package acr.browser.lightning;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

/**
 * Small helpers of the browser parts: the hash the bloom filter works with, its two halves, and
 * the locale the user has chosen.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static int hash(String value) {
        return value.hashCode();
    }

    /** The lower 16 bits of the hash. */
    public static int lowerHalf(int hash) {
        return hash & 0xFFFF;
    }

    /** The upper 16 bits of the hash. */
    public static int upperHalf(int hash) {
        return hash >>> 16;
    }

    public static Locale getLocale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }
}
