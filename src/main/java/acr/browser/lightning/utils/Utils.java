package acr.browser.lightning.utils;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Helpers of the browser parts.
 */
public final class Utils {

    private Utils() {
    }

    /** Converts density independent pixels to pixels of this screen. */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** Deletes the app's cached files. */
    public static void trimCache(@NonNull Context context) {
        File[] children = context.getCacheDir().listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteDir(child);
        }
    }

    private static void deleteDir(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        file.delete();
    }
}
