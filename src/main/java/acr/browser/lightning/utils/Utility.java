package acr.browser.lightning.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Media helpers of the download tasks.
 */
public class Utility {

    /** Asks the media scanner to index the saved file, so galleries show it. */
    public static void scanPhoto(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
