/*
 * Posts a notification whose expanded view shows a downloaded picture, once an image load reports
 * back, using the builder and the notification manager of the service passed in.
 */
package acr.browser.lightning.fcm;

import android.graphics.Bitmap;

import acr.browser.lightning.task.BitmapLoadTask;

import androidx.core.app.NotificationCompat;

class BigPictureLoadCallback implements BitmapLoadTask.Callback {
    final NotificationCompat.Builder builder;

    final  MyFirebaseMessagingService service;

    BigPictureLoadCallback(MyFirebaseMessagingService service,NotificationCompat.Builder builder) {

        this.service=service;
        this.builder =builder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A null bitmap posts nothing, so a failed load shows no notification at all.
        if (bitmap != null) {
            // Passing null to bigLargeIcon hides the large icon while the notification is
            // expanded, leaving only the big picture.
            NotificationCompat.Style notificationStyle = new NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null);
            builder.setStyle(notificationStyle);
            // The current time in milliseconds, cast to int, is used as the notification id, so
            // two posts get separate notifications instead of one replacing the other, unless both
            // land in the same millisecond.
            service.notificationManager.notify((int) System.currentTimeMillis(), builder.build());
        }
    }
    @Override
    public void onUrlResolved(String url) {
    }
}
