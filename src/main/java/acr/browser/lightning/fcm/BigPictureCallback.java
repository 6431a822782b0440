/*
 * Callback for BitmapLoadTask that posts a notification with a big-picture style. It posts only
 * once its bitmap has arrived, and it uses the builder and manager of the service that started the
 * load.
 */
package acr.browser.lightning.fcm;

import android.graphics.Bitmap;

import acr.browser.lightning.task.BitmapLoadTask;
import androidx.core.app.NotificationCompat;

class BigPictureCallback implements BitmapLoadTask.Callback {
    final NotificationCompat.Builder builder;
    final MyFirebaseMessagingService service;

    BigPictureCallback(MyFirebaseMessagingService service, NotificationCompat.Builder builder) {
        this.service = service;
        this.builder = builder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A null bitmap means nothing is posted at all; there is no fallback to a plain
        // notification.
        if (bitmap != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap).bigLargeIcon(null));
            // Reads service.notificationManager, which buildAndNotify assigns before it starts
            // this load. The id comes from the current time, so each post adds a new notification
            // instead of replacing an earlier one.
            service.notificationManager.notify((int) System.currentTimeMillis(), builder.build());
        }
    }

    @Override
    public void onUrlResolved(String gsUrl) {

    }
}
