/*
 * Downloads the file at url into the app's external storage directory, named after the URL's last
 * path segment, then opens a share intent for it. onPreExecute reports onStart, and doInBackground
 * streams the bytes to disk and returns a FileProvider content Uri under the package name plus
 * ".provider". onPostExecute reports only onComplete when no Uri came back. Otherwise it passes
 * the file to Utility.scanPhoto, shares it and reports onSuccess. The listener is optional, and
 * each call to it is null-checked.
 */
package acr.browser.lightning.task;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.interfaces.SimpleCallback;
import acr.browser.lightning.utils.CommonUtils;
import acr.browser.lightning.utils.Utility;
import acr.browser.lightning.utils.UtilityMethods;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageDownloadTask extends AsyncTask<Void, Void, Uri> {
    Context context;
    SimpleCallback listener;
    boolean shareFlag;
    String shareSubject;
    String shareTitle;
    /**
     * Assigned in doInBackground and read in onPostExecute after that returns.
     */
    File tempFile;
    String url;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        SimpleCallback simpleCallback = this.listener;
        if (simpleCallback != null) {
            simpleCallback.onStart();
        }
    }

    public ImageDownloadTask(String url, String shareTitle, String shareSubject, Context context, boolean shareFlag, SimpleCallback listener) {
        this.url = url;
        this.shareTitle = shareTitle;
        this.shareSubject = shareSubject;
        this.context = context;
        this.listener = listener;
        this.shareFlag = shareFlag;
    }

    @Override
    protected Uri doInBackground(Void... params) {
        if (this.url != null) {
            InputStream bufferedInputStream = null;
            OutputStream fileOutputStream = null;
            try {
                // Takes the text after the last slash, so "a/b/clip.mp4s" gives "clip.mp4s"; with
                // no slash, lastIndexOf returns -1 and the whole URL is kept.
                String fileName = this.url.substring(this.url.lastIndexOf("/") + 1);
                if (fileName.endsWith("mp4s")) {
                    // For example, "clip.mp4s" becomes "clip.mp4".
                    fileName = fileName.replace("mp4s", "mp4");
                }
                File externalStoragePathOfApp = CommonUtils.getExternalStoragePathOfApp(BrowserApp.getAppContext());
                // The result of mkdirs is not checked; if the directory is still missing, opening
                // the file throws, the catch handles it, and the task returns null.
                if (!externalStoragePathOfApp.exists()) {
                    externalStoragePathOfApp.mkdirs();
                }
                URLConnection connection = new URL(this.url).openConnection();
                connection.connect();
                bufferedInputStream = new BufferedInputStream(connection.getInputStream());
                // Set before writing so onPostExecute can scan the file, and FileOutputStream
                // replaces any existing file of the same name.
                this.tempFile = new File(externalStoragePathOfApp, fileName);
                fileOutputStream = new FileOutputStream(this.tempFile);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
                // The finally block closes both streams again, which has no further effect on a
                // Closeable that is already closed.
                fileOutputStream.close();
                bufferedInputStream.close();
                // getUriForFile throws if the file is outside the provider's configured paths; the
                // catch then handles it and the task returns null.
                return FileProvider.getUriForFile(BrowserApp.getAppContext(), BrowserApp.getAppContext().getPackageName() + ".provider", this.tempFile);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fileOutputStream != null) fileOutputStream.close();
                } catch (IOException ignored) {
                }
                try {
                    if (bufferedInputStream != null) bufferedInputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Returned for a null url as well as after any exception.
        return null;
    }

    @Override
    protected void onPostExecute(Uri uri) {
        super.onPostExecute(uri);
        // On failure only onComplete is called; onSuccess is called only after sharing.
        if (uri == null) {
            SimpleCallback callback = this.listener;
            if (callback != null) {
                callback.onComplete();
                return;
            }
            return;
        }
        if (this.tempFile != null) {
            Utility.scanPhoto(BrowserApp.getAppContext(), this.tempFile);
        }
        // The share intent uses the caller's context, while the file work used the application
        // context.
        UtilityMethods.shareImageIntent(this.context, uri, this.shareTitle, this.shareSubject, this.shareFlag);
        SimpleCallback callback = this.listener;
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
