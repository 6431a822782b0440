package acr.browser.lightning.bitmap;

import acr.browser.lightning.utils.Utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Common effects applied to bitmaps.
 */
public final class BitmapEffects {

    /**
     * Shared by every call. The static block below sets its filter once.
     */
    private static final Paint desaturatePaint = new Paint();

    static {
        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 gives grayscale and 1 leaves colors as they are, so 0.5 halves
        // saturation.
        matrix.setSaturation(0.5f);
        desaturatePaint.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * Draws the bitmap with a saturation of 0.5 and returns the result as a new bitmap.
     */
    public static Bitmap desaturate(Bitmap desaturate) {
        Bitmap bitmap = Bitmap.createBitmap(desaturate.getWidth(), desaturate.getHeight(),
                Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawBitmap(desaturate, 0f, 0f, desaturatePaint);
        return bitmap;
    }

    /**
     * Adds transparent padding around the input bitmap and returns the result as a new bitmap.
     */
    public static Bitmap pad(Bitmap pad) {
        // The padding is split between both sides. If this returns 8, a 100x50 bitmap becomes
        // 108x58 and is drawn at (4, 4). With an odd value, integer division puts the extra pixel
        // on the right and bottom.
        int padding = Utils.dpToPx(4f);
        Bitmap image = Bitmap.createBitmap(pad.getWidth() + padding, pad.getHeight() + padding,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        // Zero alpha keeps the border around the drawn image transparent.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawBitmap(pad, padding / 2, padding / 2,
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return image;
    }
}
