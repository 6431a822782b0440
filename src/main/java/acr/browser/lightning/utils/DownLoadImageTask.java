/*
 * Builds a shareable image from a remote URL in the background and hands it to a share intent.
 * onPreExecute signals the start. doInBackground may first fetch a share message for postId. It
 * then either saves a GIF's raw bytes or decodes a still image, stamps it and stores it, giving a
 * content Uri. onPostExecute shares the Uri and/or message and reports success, or reports only
 * completion when it has neither.
 */
package acr.browser.lightning.utils;

import acr.browser.lightning.R;
import acr.browser.lightning.interfaces.SimpleCallback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownLoadImageTask extends AsyncTask<Void, Void, Uri> {

    String imageUrl;
    Bitmap bitmap = null;
    Context mActivity;
    String message;
    String appPackageName;
    SimpleCallback mSuccesFailListener;
    boolean toStamp;
    boolean isStatusShare;
    String jid;
    String postId;

    /**
     * Passes a null jid, then sets postId so doInBackground can fetch a share message when message
     * is empty.
     */
    public DownLoadImageTask(String postId, String imageUrl, String message, String appPackageName, Context mActivity, boolean toStamp, boolean isStatusShare, SimpleCallback mSuccesFailListener) {
        this(imageUrl, message, appPackageName, mActivity, toStamp, isStatusShare, null, mSuccesFailListener);
        this.postId = postId;
    }

    /**
     * Leaves postId null, so no message is fetched and the given message is shared as is.
     */
    public DownLoadImageTask(String imageUrl, String message, String appPackageName, Context mActivity, boolean toStamp, boolean isStatusShare, String jid, SimpleCallback mSuccesFailListener) {
        this.imageUrl = imageUrl;
        this.message = message;
        this.appPackageName = appPackageName;
        this.mActivity = mActivity;
        this.mSuccesFailListener = mSuccesFailListener;
        this.toStamp = toStamp;

        this.isStatusShare = isStatusShare;
        this.jid = jid;
    }

    /**
     * Copies the bitmap into a mutable ARGB_8888 one so a Canvas can draw on it, optionally tiles
     * the stamp strip along the bottom, and stores the result through UtilityMethods.bitmapToUri;
     * an IOException there gives null.
     */
    private Uri addTextAndGetUri(Context context, Bitmap bitmap, String imageText) {
        // need to mutable copy, because Bitmap converted is immutable
        Bitmap mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);
        int borderThickness = mutableBitmap.getHeight() / 13;
        Paint pen = new Paint();
        pen.setAntiAlias(true);
        pen.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        canvas.drawBitmap(mutableBitmap, 0, 0, pen);

        if (toStamp) {
            Bitmap wmbitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_stamping_strip);
            // Scale makes the strip 5% of the image height, and loopcount covers the width; e.g. a
            // 1000x800 image with a 200x40 strip gives scale 800*0.05/40 = 1.0, loopcount
            // ceil(1000/200) = 5, tiles at x = 0, 200, ..., 800 and y = 800 - 40 = 760.
            double scale = bitmap.getHeight() * 0.05 / wmbitmap.getHeight();
            int loopcount = (int) Math.ceil(bitmap.getWidth() / (wmbitmap.getWidth() * scale));
            for (int i = 0; i < loopcount; i++) {
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(wmbitmap, (int) (wmbitmap.getWidth() * scale),
                        (int) (wmbitmap.getHeight() * scale), false);

                Paint p = new Paint();
                p.setAntiAlias(true);
                p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                int alpha = 255;
                p.setAlpha(alpha);
                canvas.drawBitmap(scaledBitmap, 0 + (scaledBitmap.getWidth() * i), (bitmap.getHeight() - scaledBitmap.getHeight()), p);

            }
        }

        Uri bmpUri = null;
        try {
            bmpUri = UtilityMethods.bitmapToUri(mActivity, mutableBitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Streams the body unchanged into filesDir/images as "image" plus imageUrl's extension with
     * its dot, so each call overwrites the last file of that type; returns a FileProvider-style
     * Uri, or null on IOException.
     */
    private Uri download(String urlp) {

        String extension = imageUrl.substring(imageUrl.lastIndexOf(".", imageUrl.length()));
        InputStream in = null;
        OutputStream out = null;
        try {

            URL url = new URL(AppUtils.toBackendUrl(urlp));
            URLConnection conn = url.openConnection();
            conn.connect();

            in = new BufferedInputStream(conn.getInputStream());

            File dirPath = new File(mActivity.getFilesDir(), "images");
            dirPath.mkdirs();
            File fileToSave = new File(dirPath, "image" + extension);
            out = new FileOutputStream(fileToSave);

            byte[] buf = new byte[1024];
            int n = 0;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            out.flush();
            out.close();
            in.close();

            return UtilityMethods.getUriForFile(mActivity, fileToSave);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
            try {
                if (in != null) in.close();
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground, so the listener sees onStart first.
        if (mSuccesFailListener != null) {
            mSuccesFailListener.onStart();
        }

    }


    @Override
    protected Uri doInBackground(Void... voids) {

        // Only with no message and a postId: fetches a shareable message with a deep link and
        // reports it through onStatus from the background thread.
        if (TextUtils.isEmpty(message) && !TextUtils.isEmpty(postId)) {
            message = AppUtilsKottlin.apiGetShareableMsgWithDeepLink(postId);
            if (mSuccesFailListener != null && message != null) {
                mSuccesFailListener.onStatus(message);
            }
        }

        Uri uri = null;
        try {
            if (imageUrl != null) {
                // Extension after the last dot; any containing "gif" is copied byte for byte so
                // the file stays a GIF, while others are decoded to a Bitmap and redrawn.
                String substring = imageUrl.substring(imageUrl.lastIndexOf(".") + 1);
                try {
                    if (substring.contains("gif")) {
                        uri = download(imageUrl);
                    } else {
                        InputStream in = new URL(AppUtils.toBackendUrl(imageUrl)).openStream();
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            try {
                                in.close();
                            } catch (IOException ignored) {
                            }
                        }
                        // decodeStream gives null for undecodable data, leaving uri null.
                        if (bitmap != null)
                            uri = addTextAndGetUri(mActivity, bitmap, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return uri;
    }


    @Override
    protected void onPostExecute(Uri uri) {
        super.onPostExecute(uri);

        // With neither image nor message nothing is shared and only onComplete fires; otherwise
        // the share runs even with a null uri, sending just the message, then onSuccess.
        if (uri == null && TextUtils.isEmpty(message)) {
            if (mSuccesFailListener != null) {
                mSuccesFailListener.onComplete();
            }
        } else {

            UtilityMethods.shareImageIntent(mActivity, uri, message, appPackageName, isStatusShare, jid);
            if (mSuccesFailListener != null) {
                mSuccesFailListener.onSuccess();
            }
        }
    }
}
