/*
 * Downloads the image at the first URL passed to execute on a background thread and reads it fully
 * into memory. It then decodes the image, downsampled so that neither side is much larger than 200
 * px. A null URL or any exception falls back to decoding the app's launcher icon. On the main
 * thread, onPostExecute gives the callback the bitmap first and then the URL.
 */
package acr.browser.lightning.task;

import acr.browser.lightning.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
    /**
     * Package-private and may be null; onPostExecute then skips both calls.
     */
    Callback callback;
    private Context context;
    private String url;

    public interface Callback {
        void onBitmapLoaded(Bitmap bitmap);

        void onUrlResolved(String url);
    }

    public BitmapLoadTask(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        // Only the first argument is used, and it is kept so onPostExecute can report it.
        this.url = urls[0];
        if (this.url != null) {
            InputStream openStream = null;
            try {
                openStream = new URL(this.url).openStream();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = openStream.read(buffer);
                    if (read > -1) {
                        byteArrayOutputStream.write(buffer, 0, read);
                    } else {
                        byteArrayOutputStream.flush();
                        // There are two streams over the same bytes because the bounds pass
                        // consumes the first stream, and the second is needed for the real decode.
                        ByteArrayInputStream boundsStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                        ByteArrayInputStream decodeStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Read only the size first to pick a sample size that keeps the bitmap near 200px.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(boundsStream, null, options);
                        options.inJustDecodeBounds = false;
                        int height = options.outHeight;
                        int width = options.outWidth;
                        int sampleSize = 1;
                        if (height > 200 || width > 200) {
                            int halfHeight = height / 2;
                            int halfWidth = width / 2;
                            // For example, 1000x800 halves to 500x400: the sample size goes 1 to 2
                            // to 4 and stops at 125x100, decoding to 250x200. For 300x150, the
                            // halves are already below 200, so it stays 1.
                            while (halfHeight / sampleSize >= 200 && halfWidth / sampleSize >= 200) {
                                sampleSize *= 2;
                            }
                        }
                        options.inSampleSize = sampleSize;
                        return BitmapFactory.decodeStream(decodeStream, null, options);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on the return path as well as after an exception, so the network stream is
                // closed either way.
                if (openStream != null) {
                    try {
                        openStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Reached only when the URL is null or the try block threw.
        return BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.ic_launcher);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        Callback callback = this.callback;
        if (callback != null) {
            callback.onBitmapLoaded(bitmap);
            // Reports the URL even when the launcher icon was used; it can be null.
            this.callback.onUrlResolved(this.url);
        }
    }
}
