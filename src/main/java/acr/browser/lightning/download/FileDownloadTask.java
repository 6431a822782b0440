/*
 * Runs as an AsyncTask: the download happens on a background thread, and the callbacks and the
 * optional share run on the UI thread. A null result from doInBackground is the only failure
 * signal, and onPostExecute turns it into onComplete.
 */
package acr.browser.lightning.download;

import acr.browser.lightning.api.ApiClientFactory;
import acr.browser.lightning.api.BackendApi;
import acr.browser.lightning.interfaces.SimpleCallback;
import acr.browser.lightning.utils.CommonUtils;
import acr.browser.lightning.utils.UtilityMethods;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Downloads url into the app's external folder under fileName (the URL's last segment when
 * empty), through the app's API client so the backend setting applies; with shareFlag the file is
 * then shared. The listener gets onStart, then onSuccess, or onComplete when nothing was saved.
 */
public class FileDownloadTask extends AsyncTask<Void, Void, File> {
    private final String url;
    private final String fileName;
    private final String shareSubject;
    private final Context context;
    private final boolean shareFlag;
    private final SimpleCallback listener;

    public FileDownloadTask(String url, String fileName, String shareSubject, Context context, boolean shareFlag, SimpleCallback listener) {
        this.url = url;
        this.fileName = fileName;
        this.shareSubject = shareSubject;
        this.context = context;
        this.shareFlag = shareFlag;
        this.listener = listener;
    }

    /**
     * This runs on the UI thread before the download starts.
     */
    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    protected File doInBackground(Void... voids) {
        try {
            // execute() is synchronous, which is allowed here because doInBackground runs off the
            // UI thread.
            Response<ResponseBody> response = ApiClientFactory.getClient(context.getApplicationContext())
                    .create(BackendApi.class).fetchUrlGet(url).execute();
            // For an unsuccessful HTTP status Retrofit leaves body() null, so no file is created
            // in that case.
            if (response.body() == null) {
                return null;
            }
            String name = TextUtils.isEmpty(fileName) ? url.substring(url.lastIndexOf("/") + 1) : fileName;
            File file = new File(CommonUtils.getExternalStoragePathOfApp(context), name);
            // try-with-resources closes both streams even when a read or write throws.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                // The loop copies in 8 KiB chunks until read returns -1 at the end of the stream.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file == null) {
            if (listener != null) {
                listener.onComplete();
            }
            return;
        }
        // The file is shared only after it has been saved, because a null file returned earlier.
        if (shareFlag) {
            UtilityMethods.shareImageIntent(context, UtilityMethods.getUriForFile(context, file), shareSubject, null, false);
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
