package acr.browser.lightning.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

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
     * box square. A cancelled pick or an empty result starts nothing.
     */
    public static void beginCrop(Activity activity, int resultCode, Intent data, boolean square) {
        if (activity == null || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
        Crop crop = Crop.of(data.getData(), destination);
        if (square) {
            crop = crop.asSquare();
        }
        crop.start(activity);
    }

    /**
     * The file path behind a file or media-store Uri, or null when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return null;
    }
}
