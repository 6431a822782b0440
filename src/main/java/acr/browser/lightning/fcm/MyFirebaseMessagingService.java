/*
 * Turns push messages into system notifications or into silent actions such as clearing caches.
 * onMessageReceived drops a message when no auth token is stored or when its subject matches no
 * NotificationType. It picks the payload JSON from the first known data key and hands everything
 * to loadImageAndNotify. That method fetches the large icon, then buildAndNotify chooses the tap
 * target for the type and either returns without posting or posts the notification. The post
 * happens either at once or after BigPictureCallback loads a big image. notificationManager is
 * assigned inside buildAndNotify, and cancelNotification and BigPictureCallback read it
 * afterwards.
 */
package acr.browser.lightning.fcm;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.MainActivity;
import acr.browser.lightning.R;
import acr.browser.lightning.activity.DetailFragmentActivity;
import acr.browser.lightning.activity.SplashActivity;
import acr.browser.lightning.model.FeedCardViewType;
import acr.browser.lightning.model.MiniAppModel;
import acr.browser.lightning.model.NativePostModel;
import acr.browser.lightning.model.OneAppModel;
import acr.browser.lightning.scratchCard.ScratchTransparentActivity;
import acr.browser.lightning.task.BitmapLoadTask;
import acr.browser.lightning.utils.AppUtils;
import acr.browser.lightning.utils.CommonUtils;
import acr.browser.lightning.utils.LocalDB;
import acr.browser.lightning.webview.OneAppWebViewActivity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private String logTag = "Acme";
    private String nativePostModelKey = "nativepostmodel";
    /**
     * messageText and title are overwritten on every message, and locals copied from them are what
     * actually gets used. imageUrl is only read here, so its null default is the fallback when a
     * message carries no imageURL.
     */
    String messageText = "";
    String imageUrl = null;
    String title = "";
    /**
     * Assigned at the start of each buildAndNotify call. cancelNotification and BigPictureCallback
     * both depend on that call having already run.
     */
    NotificationManager notificationManager;

    /**
     * Each constant carries the "subject" value from the message data. Matching is
     * case-insensitive and stops at the first constant in declaration order.
     */
    public enum NotificationType {

        GENERIC("msgNotification"),
        GENERIC_DOST("msgDostNotification"),
        SET_COOKIE("checkUserActiveNotification"),
        ONE_APP_URL_OPEN("appNotification"),
        WITHDRAWAL_APPROVED("withDrawalApproved"),
        WITHDRAWAL_REJECTED("withDrawalRejected"),
        CREDIT_NOTIFICATION("creditNotification"),
        NEW_CONTENT_NOTIFICATION("newContentByPublisher"),
        B_COINS_CREDIT_NOTIFICATION("bCoinsCreditNotification"),
        CONNECTION_PENDING("CONNECTION_PENDING"),
        CONNECTION_CONNECTED("CONNECTION_CONNECTED"),
        BREAKUP("breakup"),
        NOTIF_FOR_FEED_COUNT("notificationForFeedCount"),
        NOTIF_FOR_NATIVE_POST_DETAIL("newContentByPublisherForMiniApp"),
        LIKE("LIKE"),
        FOLLOW("FOLLOW"),
        COMMENT("COMMENT"),
        VIDEOBOARD_NEW_POST("VIDEOBOARD_NEW_POST"),
        DHARMIKBOARD_NEW_POST("DHARMIKBOARD_NEW_POST"),
        SHAREBOARD_NEW_POST("SHAREBOARD_NEW_POST"),
        STORY_BOARD_NEW_POST("STORY_BOARD_NEW_POST"),
        QNA_NEW_POST("QNA_NEW_POST"),
        WEBVIEW_CLEAR_CACHE("WEBVIEW_CLEAR_CACHE"),
        OPEN_CHAT_IN_WEBVIEW("OPEN_CHAT_IN_WEBVIEW"),
        UPDATE_STATIC_DATA("UPDATE_STATIC_DATA"),
        LIVE_SALE_STARTS("LIVE_SALE_STARTS"),
        LIVE_SALE_ENDS("LIVE_SALE_ENDS"),
        OPEN_URL_IN_BROWSER("OPEN_URL_IN_BROWSER"),


        FB_CHAT("firebase_chat"),
        FB_GROUP_CHAT("firebase_group_chat"),
        FB_GROUP_CHAT_SHOPPING("firebase_group_chat_shopping"),
        STATUS("status_create"),
        FB_GROUP_INVITE("groupInvite"),

        BIG_IMAGE_NOTIFICATION("bigImageNotification"),
        KYC_STATUS_NOTIFICATION("kyc_status_notification"),
        CHANNEL_NOTIFICATION("channel_notification");
        ;

        String notificationValue;
        NotificationType(String notificationValue) {
            this.notificationValue = notificationValue;
        }
    }

    /**
     * Removes the notification posted under the fixed id 1988 by the LIVE_SALE_STARTS branch. Its
     * only caller here is LIVE_SALE_ENDS, which runs after buildAndNotify has assigned
     * notificationManager.
     */
    public void cancelNotification() {
        notificationManager.cancel(1988);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.d(logTag, "onMessageReceived: " + remoteMessage.getData().toString());

        // Without a stored auth token the message is dropped, so nothing is shown and no feed
        // count changes.
        if (LocalDB.getInstance().getAuthToken(this.getApplicationContext()) == null) {
            return;
        }

        // Messages with no "subject" key are ignored entirely.
        if (remoteMessage.getData().containsKey("subject")) {
            String subject = remoteMessage.getData().get("subject");

            NotificationType type = null;
            // Linear scan over all constants; for example, subject "APPNOTIFICATION" matches
            // ONE_APP_URL_OPEN.
            for (NotificationType notificationType : NotificationType.values()) {
                if (notificationType.notificationValue.equalsIgnoreCase(subject)) {
                    type = notificationType;
                    break;
                }
            }
            if (type == null) {
                return;
            }

            messageText = remoteMessage.getData().get("message");
            String notificationEventName = remoteMessage.getData().get("notificationEventName");

            // Default title from the display_name resource; a "title" key in the data replaces it
            // for this message only.
            title = getResources().getString(R.string.display_name);

            // The locals start from the field values and then take the message's own imageURL and
            // title, so those never get written back into the fields for later messages.
            String imageUrl = this.imageUrl;
            String title = this.title;
            String message = messageText;
            if (remoteMessage.getData().containsKey("imageURL")) {
                imageUrl = remoteMessage.getData().get("imageURL");
            }
            if (remoteMessage.getData().containsKey("title")) {
                title = remoteMessage.getData().get("title");
            }

            boolean shouldIncreaseFeedCount = false;
            // isFeed equal to "true" in any letter case adds 1 to the stored feed count, before
            // any notification is built and even if none is shown later.
            if (remoteMessage.getData().containsKey("isFeed") &&
                    remoteMessage.getData().get("isFeed").equalsIgnoreCase("true")) {
                shouldIncreaseFeedCount = true;
                LocalDB.getInstance().increaseFeedCountBy(getApplicationContext(), 1);
            }

            // The first of these keys present wins, in this order. staticDataType only clears
            // cached static data and posts nothing. With none of the keys present, textContent is
            // null.
            if (remoteMessage.getData().containsKey("connectionData")) {
                loadImageAndNotify(type, title, message, remoteMessage.getData().get("connectionData"), imageUrl, shouldIncreaseFeedCount, remoteMessage.getData());
            } else if (remoteMessage.getData().containsKey("application")) {
                loadImageAndNotify(type, title, message, remoteMessage.getData().get("application"), imageUrl, shouldIncreaseFeedCount, remoteMessage.getData());
            } else if (remoteMessage.getData().containsKey("textContent")) {
                loadImageAndNotify(type, title, message, remoteMessage.getData().get("textContent"), imageUrl, shouldIncreaseFeedCount, remoteMessage.getData());
            } else if (remoteMessage.getData().containsKey(nativePostModelKey)) {
                loadImageAndNotify(type, title, message, remoteMessage.getData().get(nativePostModelKey), imageUrl, shouldIncreaseFeedCount, remoteMessage.getData());
            } else if (remoteMessage.getData().containsKey("staticDataType")) {
                AppUtils.makeStaticDataNullFor(remoteMessage.getData().get("staticDataType"));
            } else if (remoteMessage.getData().containsKey("feedLiteModel")) {
                loadImageAndNotify(type, title, message, remoteMessage.getData().get("feedLiteModel"), imageUrl, shouldIncreaseFeedCount, remoteMessage.getData());
            } else {
                loadImageAndNotify(type, title, message, null, imageUrl, shouldIncreaseFeedCount, remoteMessage.getData());
            }
        }
    }

    /**
     * With an image URL, the icon loads asynchronously and buildAndNotify runs in the callback,
     * falling back to notif_large_icon when the bitmap is null. Without a URL the drawable is
     * decoded at once and the notification is built on the spot.
     */
    private void loadImageAndNotify(NotificationType type, String title, String message, String textContent, String imageUrl, boolean isFeed, Map<String, String> data) {
        if (imageUrl != null) {
            new BitmapLoadTask(getApplicationContext(), new BitmapLoadTask.Callback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    buildAndNotify(type, title, message, textContent, bitmap != null ? bitmap : BitmapFactory.decodeResource(getResources(), R.drawable.notif_large_icon), data);
                }

                @Override
                public void onUrlResolved(String url) {
                }
            }).execute(imageUrl);
        } else {
            buildAndNotify(type, title, message, textContent, BitmapFactory.decodeResource(getResources(), R.drawable.notif_large_icon), data);
        }
    }

    /**
     * Starts from a base builder (big text style, default sound, vibration and lights,
     * auto-cancel). The switch then sets the tap intent for the type, and several branches return
     * without posting anything.
     */
    private void buildAndNotify(final NotificationType type, final String title, final String message, final String textContent, Bitmap bitmap, Map<String, String> data) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setLargeIcon(bitmap)
                .setContentTitle(title).setColor(getResources().getColor(R.color.color_main))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setStyle(new NotificationCompat.BigTextStyle().bigText((message)))
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setContentText(message);
        builder.setAutoCancel(true);

        // Assigned before the switch because LIVE_SALE_ENDS calls cancelNotification inside it.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (type != null) {
            Intent intent = null;
            String url = null;
            String postImageUrl = null;

            PendingIntent pendingIntent = null;

            // Types with no case here, such as GENERIC_DOST or FB_CHAT, leave pendingIntent null
            // and are still posted, only with no tap action.
            switch (type) {

                case GENERIC:
                    intent = new Intent(this, SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("gcm_event", "gcm_generic");
                    // With openLuckyScratch "true" in any case, the stack is
                    // OneAppWebViewActivity's manifest parents, then the splash screen, then the
                    // scratch screen on top. Tapping shows the scratch screen, and Back leads to
                    // the splash screen.
                    if (data != null && data.containsKey("openLuckyScratch") && data.get("openLuckyScratch").equalsIgnoreCase("true")) {
                        pendingIntent = TaskStackBuilder.create(this)
                                .addParentStack(OneAppWebViewActivity.class)
                                .addNextIntent(intent)
                                .addNextIntent(new Intent(this, ScratchTransparentActivity.class))
                                .getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    }
                    else {
                        // Each request code comes from the current time, so FLAG_UPDATE_CURRENT
                        // does not overwrite the extras of a pending intent made for an earlier
                        // notification.
                        pendingIntent = PendingIntent.getActivity(
                                this,
                                (int) System.currentTimeMillis(),
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    }
                    break;

                case SET_COOKIE:
                    intent = new Intent(Intent.ACTION_VIEW);
                    // The stored user id fills the path, and whatever app handles ACTION_VIEW for
                    // that URL opens it.
                    url = String.format("https://api.acme.example/Acme/user/details/%s", LocalDB.getInstance().getUserId(getApplicationContext()));

                    intent.setData(Uri.parse(url));

                    pendingIntent = PendingIntent.getActivity(
                            this,
                            (int) System.currentTimeMillis(),
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                    BrowserApp.getInstance();
                    BrowserApp.logEvent("gcm_set_cookie");
                    break;

                case ONE_APP_URL_OPEN:
                    intent = new Intent(this, OneAppWebViewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Primitives.wrap returns a non-primitive class unchanged, so this is a plain
                    // checked cast of the Gson result. A null textContent yields a null model.
                    OneAppModel oneAppModel = (OneAppModel) Primitives.wrap(OneAppModel.class).cast(new Gson().fromJson(textContent, (Type) OneAppModel.class));
                    intent.putExtra("ONE_APP_MODEL", oneAppModel);
                    intent.putExtra("gcm_event", "gcm_one_app_url_open");

                    // Building the parent stack lets Back from the web view go up to its declared
                    // parents instead of leaving the app.
                    pendingIntent = TaskStackBuilder.create(this)
                            .addParentStack(OneAppWebViewActivity.class)
                            .addNextIntent(intent)
                            .getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    break;

                case NOTIF_FOR_FEED_COUNT:
                    // the payload is parsed but no notification is shown
                    if (textContent != null && !textContent.isEmpty()) {
                        Primitives.wrap(MiniAppModel.class).cast(new Gson().fromJson(textContent, (Type) MiniAppModel.class));
                    }
                    return;

                case NOTIF_FOR_NATIVE_POST_DETAIL:
                    intent = new Intent(this, DetailFragmentActivity.class);
                    NativePostModel detailPostModel = (NativePostModel) Primitives.wrap(NativePostModel.class).cast(new Gson().fromJson(textContent, (Type) NativePostModel.class));
                    // For appId 128 the switch exits with no pendingIntent, so the notification is
                    // posted without a tap action.
                    if (detailPostModel.getAppId().longValue() == 128L) {
                        break;
                    }
                    intent.putExtra("postId", detailPostModel.getPostId());
                    intent.putExtra("appid", detailPostModel.getAppId());

                    pendingIntent = PendingIntent.getActivity(
                            this,
                            (int) System.currentTimeMillis(),
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    break;

                case LIKE:
                case FOLLOW:
                case COMMENT:
                case VIDEOBOARD_NEW_POST:
                case DHARMIKBOARD_NEW_POST:
                case SHAREBOARD_NEW_POST:
                case STORY_BOARD_NEW_POST:
                case QNA_NEW_POST:
                    // The payload is parsed as a NativePostModel. A null result ends the method
                    // with no notification.
                    NativePostModel nativePostModel = (NativePostModel) Primitives.wrap(NativePostModel.class).cast(new Gson().fromJson(textContent, (Type) NativePostModel.class));

                    if (nativePostModel == null) {
                        return;
                    }

                    // A non-null big image URL later makes posting wait for BigPictureCallback.
                    postImageUrl = nativePostModel.getBigImageUrl();

                    // The five listed card types open DetailFragmentActivity with the post id and
                    // the card type name. Any other type opens the mini app only when post URL,
                    // app id, icon URL and name are all present; otherwise intent stays null and
                    // the check below returns.
                    if (!nativePostModel.getFeedCardViewType().equals(FeedCardViewType.SHARE_BOARD_IMAGE) &&
                            !nativePostModel.getFeedCardViewType().equals(FeedCardViewType.DHARMIK_BOARD_IMAGE) &&
                            !nativePostModel.getFeedCardViewType().equals(FeedCardViewType.VIDEO_BOARD_VIDEO)
                            && !nativePostModel.getFeedCardViewType().equals(FeedCardViewType.QNA_VIDEO)
                            && !nativePostModel.getFeedCardViewType().equals(FeedCardViewType.QNA_AUDIO)) {
                        if (nativePostModel.getPostUrl() != null && nativePostModel.getAppId() != null && nativePostModel.getAppIconUrl() != null && nativePostModel.getAppName() != null) {
                            intent = new Intent(this, OneAppWebViewActivity.class);
                            MiniAppModel miniApp = new MiniAppModel();
                            miniApp.setId(nativePostModel.getAppId());
                            miniApp.setApplicationURL(nativePostModel.getPostUrl());
                            miniApp.setIconImageURL(nativePostModel.getAppIconUrl());
                            miniApp.setName(nativePostModel.getAppName());
                            intent.putExtra("MINI_APP_MODEL", miniApp);
                        }
                    } else {
                        intent = new Intent(this, DetailFragmentActivity.class);
                        intent.putExtra("postId", nativePostModel.getPostId());
                        intent.putExtra("FeedCardViewType", nativePostModel.getFeedCardViewType().toString());
                    }

                    if (intent == null) {
                        return;
                    }

                    pendingIntent = PendingIntent.getActivity(
                            this,
                            (int) System.currentTimeMillis(),
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    break;

                case NEW_CONTENT_NOTIFICATION:
                    intent = new Intent(this, OneAppWebViewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The JSON payload becomes the MiniAppModel extra; a null payload puts a null
                    // extra.
                    intent.putExtra("MINI_APP_MODEL", (MiniAppModel) Primitives.wrap(MiniAppModel.class).cast(new Gson().fromJson(textContent, (Type) MiniAppModel.class)));
                    intent.putExtra("gcm_event", "gcm_mini_app_url_open");

                    pendingIntent = PendingIntent.getActivity(
                            this,
                            (int) System.currentTimeMillis(),
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    break;

                case BIG_IMAGE_NOTIFICATION:
                    if (textContent != null) {
                        intent = new Intent(this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The model is flagged on before it goes into the extras. A
                        // notificationEventName in the data replaces the default analytics event
                        // name.
                        MiniAppModel miniApp = (MiniAppModel) Primitives.wrap(MiniAppModel.class).cast(new Gson().fromJson(textContent, (Type) MiniAppModel.class));
                        miniApp.setToOpenInMall91Tab(true);
                        if (!TextUtils.isEmpty(data.get("notificationEventName"))) {
                            intent.putExtra("gcm_event", data.get("notificationEventName"));
                        }
                        else {
                            intent.putExtra("gcm_event", "gcm_big_image");
                        }

                        intent.putExtra("MINI_APP_MODEL", miniApp);


                        pendingIntent = PendingIntent.getActivity(
                                this,
                                (int) System.currentTimeMillis(),
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    }
                    else {
                        // Without a payload, the tap opens the splash screen, using the same
                        // event-name rule.
                        intent = new Intent(this, SplashActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        if (!TextUtils.isEmpty(data.get("notificationEventName"))) {
                            intent.putExtra("gcm_event", data.get("notificationEventName"));
                        }
                        else {
                            intent.putExtra("gcm_event", "gcm_generic");
                        }
                        pendingIntent = PendingIntent.getActivity(
                                this,
                                (int) System.currentTimeMillis(),
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    }
                    break;

                case WEBVIEW_CLEAR_CACHE:
                    // Only clears the cache; no notification is shown.
                    AppUtils.clearCache();
                    return;

                case LIVE_SALE_STARTS:
                    // An empty message body is replaced with a localized default for both the
                    // short and the expanded text.
                    if (TextUtils.isEmpty(message)) {
                        builder.setContentText(CommonUtils.getLocalizedString(this, R.string.free_sale_start_notification));
                        builder.setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(CommonUtils.getLocalizedString(this, R.string.free_sale_start_notification)));
                    }
                    // the sale notification stays until it is removed at endTime
                    builder.setAutoCancel(false);
                    builder.setOngoing(true);
                    intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    pendingIntent = TaskStackBuilder.create(this)
                            .addParentStack(OneAppWebViewActivity.class)
                            .addNextIntent(intent)
                            .getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                    long saleEndTime;
                    // A missing or non-numeric endTime falls back to now, which makes the check
                    // below return with nothing posted. For example, endTime = now + 600000 gives
                    // 600000 > 0, so removal is scheduled ten minutes ahead and the notification
                    // is posted.
                    try {
                        saleEndTime = Long.valueOf(data.get("endTime"));
                    } catch (Exception e) {
                        saleEndTime = System.currentTimeMillis();
                    }
                    if (saleEndTime - System.currentTimeMillis() <= 0L) {
                        return;
                    }
                    TimeUnit.MILLISECONDS.toMinutes(saleEndTime - System.currentTimeMillis());
                    AppUtils.scheduleRemoveNotificationWorker(saleEndTime);
                    break;

                case LIVE_SALE_ENDS:
                    // Removes the running sale notification and posts nothing new.
                    cancelNotification();
                    return;

                case OPEN_URL_IN_BROWSER:
                    // Needs a non-empty "url" value; otherwise the message is dropped.
                    if (!data.containsKey("url") || TextUtils.isEmpty(data.get("url"))) {
                        return;
                    }

                    String urlToOpen = data.get("url");

                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(urlToOpen));

                    pendingIntent = PendingIntent.getActivity(
                            this,
                            (int) System.currentTimeMillis(),
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    break;
            }

            // pendingIntent may still be null here, for types with no case or for the appId 128
            // branch.
            builder.setContentIntent(pendingIntent);

            String NOTIFICATION_CHANNEL_ID = "payboard_channel_01";
            builder.setChannelId(NOTIFICATION_CHANNEL_ID);

            // Channels exist only from API 26 on; NotificationCompat ignores the channel id on
            // older versions. Creating a channel that already exists keeps the settings the user
            // chose for it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = getString(R.string.channel_name);
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            // The sale always uses the fixed id 1988 so that cancelNotification can find it, and
            // it never waits for a big image.
            if (type.equals(NotificationType.LIVE_SALE_STARTS)) {
                notificationManager.notify(1988, builder.build());
            }
            else if (postImageUrl != null) {
                // THREAD_POOL_EXECUTOR lets several image loads run in parallel instead of one
                // after another. BigPictureCallback posts only if the bitmap loads.
                new BitmapLoadTask(getApplicationContext(), new BigPictureCallback(this, builder)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, postImageUrl);
            } else if (data.get("bigImageURL") != null) {
                // The bigImageURL data key is tried only when the post model gave no image URL.
                new BitmapLoadTask(getApplicationContext(), new BigPictureLoadCallback(this, builder)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data.get("bigImageURL"));
            } else {
                // A time-based id makes each notification appear alongside earlier ones instead of
                // replacing them.
                notificationManager.notify((int) System.currentTimeMillis(), builder.build());
            }
        }
    }

    /**
     * Each refreshed messaging token is passed to AppUtils.apiUpdateFCMToken.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        AppUtils.apiUpdateFCMToken(token);
    }
}
