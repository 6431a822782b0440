package acr.browser.lightning.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.soundcloud.android.crop.Crop;

import java.io.File;

/**
 * Hands a picked picture to the crop screen (android-crop, whose result comes back to the activity
 * under Crop.REQUEST_CROP, 6709, with the cropped file's Uri in MediaStore.EXTRA_OUTPUT) and turns
 * that Uri back into a file path for the upload.
 */
public final class ImagePicker {

    private ImagePicker() {
    }

    /**
     * Starts cropping the picture whose Uri the picker returned in data; square keeps the crop
     * box square.
     */
    public static void beginCrop(Activity activity, int resultCode, Intent data, boolean square) {
        Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
        Crop crop = Crop.of(data.getData(), destination);
        if (square) {
            crop = crop.asSquare();
        }
        crop.start(activity);
    }

    /**
     * The file path behind the crop screen's output Uri (the file:// Uri beginCrop gave it).
     */
    public static String getPath(Context context, Uri uri) {
        return uri.getPath();
    }
}
