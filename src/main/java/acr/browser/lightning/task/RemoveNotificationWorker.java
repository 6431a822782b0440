package acr.browser.lightning.task;

import acr.browser.lightning.receivers.NotificationCancelReceiver;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Scheduled by AppUtils.scheduleRemoveNotificationWorker for the sale's end time: hands over to
 * NotificationCancelReceiver, which removes the ongoing sale notification.
 */
public class RemoveNotificationWorker extends Worker {

    public RemoveNotificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        getApplicationContext().sendBroadcast(new Intent(getApplicationContext(), NotificationCancelReceiver.class));
        return Result.success();
    }
}
