/*
 * Downloads a video or image through the system DownloadManager and can then post a notification
 * offering to share or open the saved file. A caller takes the lazily created single instance and
 * calls download, which starts a background task on the thread pool. That task builds and enqueues
 * the request, then keeps querying the download by its ID until it succeeds, fails or disappears.
 * On success, and only if requested, it calls generateShareNotif, which builds two broadcast
 * intents for the share button and the notification tap. The counter and the DownloadManager field
 * are shared by every task of the instance.
 */
package acr.browser.lightning.utils;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.R;
import acr.browser.lightning.receivers.NotifActionReceiver;

import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.io.File;

public class VideoDownloadManager {

    /**
     * Added to the time-based notification ID and request codes so values made in the same
     * millisecond still differ; only changed inside the synchronized generateShareNotif.
     */
    private int numberForUniqueNotif = 0;

    /**
     * Set again by each running task before it enqueues, so all tasks end up sharing the last one
     * assigned.
     */
    private DownloadManager dm;

    public static VideoDownloadManager mInstance = null;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static VideoDownloadManager getUdateManagerInstance() {
        if(mInstance == null) {
            mInstance = new VideoDownloadManager();
        }
        return mInstance;
    }

    /**
     * Downloads without a share notification, since the task's flag keeps its default of false.
     */
    public void download(Context context, String videoUrl) {
        new DownloadVideoTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, videoUrl);
    }

    /**
     * When generateShareNotif is true, a successful download posts a notification whose share
     * intent carries shareMsg if it is non-empty.
     */
    public void download(Context context, String videoUrl, String shareMsg, boolean  generateShareNotif) {
        new DownloadVideoTask(context, shareMsg, generateShareNotif).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, videoUrl);
    }

    private class DownloadVideoTask extends AsyncTask<String, Void, Void> {
        private final Context mContext;
        private boolean generateShareNotif = false;
        private String shareMsg = null;
        /**
         * Loop condition for the polling in doInBackground; cleared on success, failure or a
         * missing row.
         */
        boolean downloading = true;

        public DownloadVideoTask(Context mContext                               ) {
            this.mContext = mContext;
        }

        public  DownloadVideoTask(Context mContext, String shareMsg, boolean generateShareNotif) {
            this.mContext = mContext;
            this.generateShareNotif = generateShareNotif;
            this.shareMsg = shareMsg;
        }

        @Override
        protected Void doInBackground(String... url) {


            // Only the URL sent to DownloadManager goes through toBackendUrl; the saved file name
            // below comes from the raw url[0].
            DownloadManager.Request request = new DownloadManager.Request(
                    Uri.parse(AppUtils.toBackendUrl(url[0])));
            request.setDescription(CommonUtils.getLocalizedString(mContext,R.string.videoboard_video));
            request.setTitle(CommonUtils.getLocalizedString(mContext,R.string.app_name));


            String fileUrl = url[0];
            String fileName = fileUrl.substring(fileUrl.lastIndexOf("/")+1,fileUrl.length());
            // Rewrites the extension so "clip.mp4s" is saved as "clip.mp4"; replace changes every
            // "mp4s" in the name, not just the ending.
            if(fileName.endsWith("mp4s")) {
                fileName = fileName.replace("mp4s","mp4");
            }
            // Checks are case-sensitive, so a name such as "PHOTO.JPG" matches none of them and
            // gets the generic type.
            if (fileName.endsWith("mp4") || fileName.endsWith("mp4s")) {
                request.setMimeType("video/*");
            } else if(fileName.endsWith("jpg") || fileName.endsWith("jpeg") || fileName.endsWith("png")) {
                request.setMimeType("image/*");
            } else{
                request.setMimeType("*/*");
            }

            // setDestinationUri below sets the same destination again, so the file ends up in the
            // app's external storage path instead.
            request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, fileName);

            // Allows the transfer over both mobile data and Wi-Fi.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            // Keeps the system notification shown while downloading and after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // Kept as a variable because its absolute path is later handed to the share
            // notification.
            File file = new File(CommonUtils.getExternalStoragePathOfApp(BrowserApp.getAppContext()), fileName);
            request.setDestinationUri(Uri.fromFile(file));

            dm = (DownloadManager) mContext.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);

            // The static downloadID holds the most recently enqueued download, so each new task
            // overwrites it.
            long downloadID = dm.enqueue(request);
            VideoDownloadManager.downloadID = downloadID;

            // Poll the download status until it succeeds or fails
            while (downloading) {

                DownloadManager.Query q = new DownloadManager.Query();
                q.setFilterById(downloadID);

                if (dm == null) {
                    break;
                }

                // A null cursor stops polling, leaving the status of the download unchecked.
                Cursor c = dm.query(q);
                if (c == null) {
                    break;
                }

                // An empty result means the download no longer exists, so the flag is cleared and
                // the loop ends after closing the cursor.
                if(c.moveToFirst()) {
                    int status = c.getInt(c
                            .getColumnIndex(DownloadManager.COLUMN_STATUS));

                    Log.i("FLAG", "Downloading");

                    // On success the cursor is closed here and the loop exits, skipping the close
                    // at the bottom of the loop.
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        Log.i("FLAG", "done");

                        downloading = false;

                        if(generateShareNotif) {
                            Log.e("generateShareNotif", "generateShareNotification");
                            generateShareNotif(file.getAbsolutePath(), shareMsg);
                        }
                        c.close();
                        break;
                    }

                    // A failed download is removed from DownloadManager before the loop exits.
                    if (status == DownloadManager.STATUS_FAILED) {
                        Log.i("FLAG", "Fail");
                        downloading = false;
                        dm.remove(downloadID);
                        c.close();
                        break;
                    }

                    c.moveToFirst();
                } else {
                    downloading = false;
                }

                // Closes each iteration's cursor before the next query; any exception from close
                // is ignored.
                try {
                    c.close();
                }catch (Exception e) {

                }
            }
            return null;

        }
    }

    /**
     * Static, so it is shared by all tasks and instances and holds only the latest enqueued ID.
     */
    public static long downloadID;

    /**
     * Synchronized because tasks on the thread pool may call it at once, and the counter must not
     * give two calls the same value.
     */
    private synchronized void generateShareNotif(String filePath, String msg) {

        // The cast keeps the low 32 bits of the time. If it gives 1000 and the counter is 0, id is
        // 1000 and the counter becomes 1.
        int id = (int)System.currentTimeMillis() + numberForUniqueNotif++;
        Bitmap icon = BitmapFactory.decodeResource(BrowserApp.getAppContext().getResources(),
                R.drawable.notif_large_icon);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(BrowserApp.getAppContext());
        mBuilder.setSmallIcon(R.drawable.ic_stat_notification);
        mBuilder.setLargeIcon(icon);
        mBuilder.setColor(ContextCompat.getColor(BrowserApp.getAppContext(), R.color.orange_color));
        mBuilder.setContentTitle("Download Successful");
        mBuilder.setContentText("Tap Share to share with others");
        mBuilder.setAutoCancel(true);
        // Must match the channel ID created below, or the notification has no channel on Android O
        // and later.
        mBuilder.setChannelId("payboard_channel_01");

        Intent shareIntent = new Intent(BrowserApp.getAppContext(), NotifActionReceiver.class);
        NotifActionReceiver.getFilePathKey();
        shareIntent.putExtra("FILE_PATH", filePath);
        shareIntent.putExtra("NOTIF_ID", id);
        // The share and open intents differ only in this ACTION extra and in their request codes.
        shareIntent.putExtra("ACTION", android.content.Intent.ACTION_SEND);

        String action = BrowserApp.getAppContext().getPackageName() + ".notifActionListener";
        shareIntent.setAction(action);
        // A null or empty message leaves the extra out entirely.
        if(!TextUtils.isEmpty(msg)) {
            shareIntent.putExtra("SHARE_MSG", msg);
        }
        int time1 = (int) System.currentTimeMillis();
        // Continuing the example, the request code is time1 + 1. Extras do not make pending
        // intents distinct, so different request codes stop FLAG_UPDATE_CURRENT from overwriting
        // one intent's extras with the other's.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(BrowserApp.getAppContext(), time1 + numberForUniqueNotif, shareIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent openVideoIntent = new Intent(BrowserApp.getAppContext(), NotifActionReceiver.class);
        openVideoIntent.putExtra("FILE_PATH", filePath);
        action = BrowserApp.getAppContext().getPackageName() + ".notifActionListener";
        openVideoIntent.setAction(action);
        openVideoIntent.putExtra("NOTIF_ID", id);
        openVideoIntent.putExtra("ACTION", android.content.Intent.ACTION_VIEW);


        int time2 = (int) System.currentTimeMillis();
        // The pre-increment makes this code time2 + 2 in the example, so it differs from the share
        // intent even within the same millisecond.
        PendingIntent pIntent = PendingIntent.getBroadcast(BrowserApp.getAppContext(), time2 + ++numberForUniqueNotif, openVideoIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Tapping the notification body sends the view intent, and the Share button sends the
        // share intent.
        mBuilder.setContentIntent(pIntent);

        mBuilder.addAction(android.R.drawable.ic_menu_view, "Share", pendingIntent);


        NotificationManager mNotificationManager =
                (NotificationManager) BrowserApp.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Android O, so the channel is created here just
        // before posting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = BrowserApp.getAppContext().getResources().getString(R.string.channel_name);
            NotificationChannel notificationChannel =
                    new NotificationChannel("payboard_channel_01", channelName, NotificationManager.IMPORTANCE_DEFAULT);


            mNotificationManager.createNotificationChannel(notificationChannel);

        }

        // Posts under the same id that both intents carry as NOTIF_ID.
        mNotificationManager.notify(id, mBuilder.build());
    }
}
