/*
 * Exercises MyFirebaseMessagingService. Tests build RemoteMessages from key and value pairs, pass
 * them to onMessageReceived, run the main looper, then read the posted notification and the
 * intents its content PendingIntent would start. setUp starts a BackendStub, signs a user in
 * through StartRoutes and LocalDB, makes sure WorkManager is initialised and creates the service.
 * Because posted asserts exactly one notification, tests call clear between deliveries. Most tests
 * cover one group of subjects; one builds the post screen directly to check it survives a rotation
 * while loading.
 */
package acr.browser.lightning.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static acr.browser.lightning.bottomsheet.SocialSteps.await;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.MainActivity;
import acr.browser.lightning.R;
import acr.browser.lightning.activity.DetailFragmentActivity;
import acr.browser.lightning.activity.SplashActivity;
import acr.browser.lightning.fragment.ImageZoomViewFragment;
import acr.browser.lightning.model.MiniAppModel;
import acr.browser.lightning.model.OneAppModel;
import acr.browser.lightning.receivers.NotificationCancelReceiver;
import acr.browser.lightning.scratchCard.ScratchTransparentActivity;
import acr.browser.lightning.utils.LocalDB;
import acr.browser.lightning.webview.OneAppWebViewActivity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.work.impl.WorkManagerInitializer;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;


import stub.AdRoutes;
import stub.AuthRoutes;
import stub.BackendStub;
import stub.FeedRoutes;
import stub.StartRoutes;

/**
 * Push messages delivered to the app's FirebaseMessagingService as the host delivers them, one
 * routing group per test.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private BackendStub stub;
    private Context context;
    private MyFirebaseMessagingService service;
    private ShadowNotificationManager notifications;
    /**
     * The user StartRoutes signed in; the token test looks for the upload under its id.
     */
    private AuthRoutes.User user;

    @Before
    public void setUp() throws Exception {
        stub = BackendStub.start();
        context = RuntimeEnvironment.getApplication();
        signIn();
        // On a device the manifest's WorkManagerInitializer starts WorkManager; Robolectric runs
        // no providers, and WorkManager stays started for the rest of the run.
        try {
            Robolectric.setupContentProvider(WorkManagerInitializer.class);
        } catch (IllegalStateException alreadyStarted) {
        }
        // Robolectric creates the service and runs its onCreate, so onMessageReceived can be
        // called directly.
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Shadow of the system NotificationManager, through which tests read what the service
        // posted, by id or as a list.
        notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /** LocalDB as sign-in leaves it, for a user the stand-in signed in. */
    private void signIn() {
        // Signs in through StartRoutes, so the saved tokens are the ones the stub returned for
        // this user; no guest flag or referral code is saved here.
        user = StartRoutes.signIn("push-device", "9000000001");
        LocalDB db = LocalDB.getInstance();
        db.saveAesKeysModel(context, "{\"AES_KEY\":\"0123456789abcdef\",\"INIT_VECTOR\":\"fedcba9876543210\",\"CIPHER\":\"AES/CBC/PKCS5Padding\"}");
        db.saveXmppAuthId(context, user.xmppUserId);
        db.saveAuthToken(context, user.authToken);
        db.saveJWTToken(context, user.jwtToken);
    }

    private void deliver(String... keysAndValues) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("1234@fcm.googleapis.com");
        // keysAndValues alternates keys and values: ("subject", "LIVE_SALE_ENDS") adds one data
        // entry. An odd count throws ArrayIndexOutOfBoundsException when reading i + 1.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.addData(keysAndValues[i], keysAndValues[i + 1]);
        }
        service.onMessageReceived(message.build());
        // Running the main looper lets any work the service posted there finish before the
        // notifications are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The one notification posted since the last clear(). */
    private Notification posted() {
        // Exactly one: a second notification, or none at all, fails here, which is why tests call
        // clear between deliveries.
        assertEquals(1, notifications.size());
        return notifications.getAllNotifications().get(0);
    }

    private void clear() {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    private static Intent tap(Notification notification) {
        // A notification may start a stack of activities; the last saved intent is the screen the
        // tap shows, and the earlier ones sit beneath it.
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    private static void assertTexts(Notification notification, String title, String text) {
        // A missing title or text extra ends in a NullPointerException from toString, so the test
        // fails.
        assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void genericMessageOpensTheSplashAndTheScratchCardWhenAsked() {
        // A generic message with a title opens SplashActivity tagged with the gcm_generic event.
        deliver("subject", "msgNotification", "title", "Hello", "message", "Your daily reward is waiting");
        Notification notification = posted();
        assertTexts(notification, "Hello", "Your daily reward is waiting");
        assertEquals(SplashActivity.class.getName(), tap(notification).getComponent().getClassName());
        assertEquals("gcm_generic", tap(notification).getStringExtra("gcm_event"));

        clear();
        deliver("subject", "msgNotification", "message", "Scratch and win", "openLuckyScratch", "true");
        notification = posted();
        // Without a title, the app's display name is used. openLuckyScratch puts
        // ScratchTransparentActivity on top of the splash in the tap's stack.
        assertTexts(notification, context.getString(R.string.display_name), "Scratch and win");
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(SplashActivity.class.getName(), stack[stack.length - 2].getComponent().getClassName());
        assertEquals(ScratchTransparentActivity.class.getName(), stack[stack.length - 1].getComponent().getClassName());
    }

    @Test
    public void appMessagesOpenTheirMiniApp() {
        // appNotification carries the mini-app as JSON under application; the tap's OneAppModel
        // has its id, 7.
        deliver("subject", "appNotification", "title", "Cricket", "message", "Match starts now",
                "application", "{\"id\":7,\"name\":\"Cricket\",\"applicationURL\":\"https://cricket.example/\"}");
        Intent intent = tap(posted());
        assertEquals(OneAppWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(7L, ((OneAppModel) intent.getSerializableExtra("ONE_APP_MODEL")).getId());

        clear();
        // newContentByPublisher yields a MiniAppModel instead, checked by its name.
        deliver("subject", "newContentByPublisher", "title", "Recipes", "message", "New recipe posted",
                "application", "{\"id\":9,\"name\":\"Recipes\"}");
        Notification notification = posted();
        assertTexts(notification, "Recipes", "New recipe posted");
        intent = tap(notification);
        assertEquals(OneAppWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Recipes", ((MiniAppModel) intent.getSerializableExtra("MINI_APP_MODEL")).getName());
    }

    @Test
    public void postMessageOpensThePostScreenShowingThatPost() {
        // Takes a seeded post of the image card type, so the detail screen is expected to show
        // ImageZoomViewFragment.
        JsonObject post = FeedRoutes.POSTS.values().stream()
                .filter(p -> "SHARE_BOARD_IMAGE".equals(p.get("feedCardViewType").getAsString())).findFirst().get();
        String postId = post.get("postId").getAsString();
        // textContent names the post and its card type; the tap carries them as the postId and
        // FeedCardViewType extras.
        deliver("subject", "LIKE", "title", "Asha liked your post", "message", "Nice picture",
                "textContent", "{\"postId\":" + postId + ",\"feedCardViewType\":\"SHARE_BOARD_IMAGE\"}");
        Notification notification = posted();
        assertTexts(notification, "Asha liked your post", "Nice picture");
        Intent intent = tap(notification);
        assertEquals(DetailFragmentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Long.parseLong(postId), intent.getLongExtra("postId", 0));
        assertEquals("SHARE_BOARD_IMAGE", intent.getStringExtra("FeedCardViewType"));

        // Starts the detail screen with the tap's own intent and waits until a fragment fills its
        // content view.
        DetailFragmentActivity activity = Robolectric.buildActivity(DetailFragmentActivity.class, intent).setup().get();
        await(() -> activity.getSupportFragmentManager().findFragmentById(android.R.id.content) != null);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(shown instanceof ImageZoomViewFragment);
        // The zoom fragment receives the post's mediaUrl as its IMAGE_URL argument.
        assertEquals(post.get("mediaUrl").getAsString(), shown.getArguments().getString("IMAGE_URL"));
    }

    @Test
    public void thePostScreenTurnedWhileItsPostLoadsStillShowsIt() {
        JsonObject post = FeedRoutes.POSTS.values().stream()
                .filter(p -> "SHARE_BOARD_IMAGE".equals(p.get("feedCardViewType").getAsString())).findFirst().get();
        // Only postId is given here, with no card type extra.
        Intent intent = new Intent(context, DetailFragmentActivity.class).putExtra("postId", post.get("postId").getAsLong());
        DetailFragmentActivity turned;
        // The stand-in answers no call while its lock is held, so the post is still loading when the screen turns.
        synchronized (stub) {
            // recreate destroys the first instance while its request is still unanswered; after
            // the block the new instance must still reach the zoom fragment once the stub answers.
            ActivityController<DetailFragmentActivity> screen = Robolectric.buildActivity(DetailFragmentActivity.class, intent).setup();
            turned = screen.recreate().get();
        }
        await(() -> turned.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof ImageZoomViewFragment);
    }

    @Test
    public void bigImageMessageOpensTheDashboardOnTheMiniApp() {
        // notificationEventName becomes the gcm_event extra, and the application JSON becomes the
        // MiniAppModel with id 11 checked below.
        deliver("subject", "bigImageNotification", "title", "Sale", "message", "Big savings today",
                "notificationEventName", "big_sale", "application", "{\"id\":11,\"name\":\"Mall\"}");
        Intent intent = tap(posted());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("big_sale", intent.getStringExtra("gcm_event"));
        MiniAppModel miniApp = (MiniAppModel) intent.getSerializableExtra("MINI_APP_MODEL");
        assertEquals(11L, miniApp.getId());
        assertTrue(miniApp.isToOpenInMall91Tab());
    }

    @Test
    public void liveSaleNotificationStaysUntilTheSaleEnds() {
        // An end one hour ahead, 3,600,000 ms, keeps the sale running for the whole test.
        String endTime = String.valueOf(System.currentTimeMillis() + 3_600_000L);
        deliver("subject", "LIVE_SALE_STARTS", "endTime", endTime);
        // The sale notification is read by its id, 1988, rather than through posted.
        Notification sale = notifications.getNotification(1988);
        assertNotNull(sale);
        assertTexts(sale, context.getString(R.string.display_name), context.getString(R.string.free_sale_start_notification));
        // The notification must be ongoing, and LocalDB must hold the id of the worker scheduled
        // for endTime.
        assertTrue((sale.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertNotNull(LocalDB.getInstance().getCancelSaleNotificationEventsWorkerId(context));

        // LIVE_SALE_ENDS removes the ongoing notification.
        deliver("subject", "LIVE_SALE_ENDS");
        assertNull(notifications.getNotification(1988));

        // at endTime the scheduled work hands over to the cancel receiver
        deliver("subject", "LIVE_SALE_STARTS", "endTime", endTime);
        assertNotNull(notifications.getNotification(1988));
        // The receiver is called directly instead of waiting the hour for the scheduled work.
        new NotificationCancelReceiver().onReceive(context, new Intent(context, NotificationCancelReceiver.class));
        assertNull(notifications.getNotification(1988));
    }

    @Test
    public void directActionsOpenTheUrlOrClearTheWebViewCache() {
        // The tap intent for OPEN_URL_IN_BROWSER is ACTION_VIEW on the message's url field.
        deliver("subject", "OPEN_URL_IN_BROWSER", "title", "Read more", "message", "Our new blog", "url", "https://blog.example/new");
        Intent intent = tap(posted());
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://blog.example/new", intent.getDataString());

        // WEBVIEW_CLEAR_CACHE must post nothing, so the count is compared before and after, and it
        // must set LocalDB's clear-cache flag.
        int posted = notifications.size();
        deliver("subject", "WEBVIEW_CLEAR_CACHE");
        assertEquals(posted, notifications.size());
        assertTrue(LocalDB.getInstance().getWhetherToClearCache(context));
    }

    @Test
    public void newTokenReachesTheServerForTheSignedInUser() {
        // The pending flag is set first, so the test can see it cleared after the upload.
        LocalDB.getInstance().setTokenUploadPending(context, true);
        service.onNewToken("fcm-token-42");
        // Waits first for the stub to hold the token under the user's id, then for the pending
        // flag to be cleared.
        await(() -> "fcm-token-42".equals(AdRoutes.fcmTokens.get(user.id)));
        await(() -> !LocalDB.getInstance().getTokenUploadPending(context));
    }

    @Test
    public void messagesTheAppDoesNotShowPostNothing() {
        // Three silent cases: an unknown subject, the feed-count subject, and, once the auth token
        // is removed, a message that would otherwise post. None may post.
        deliver("subject", "someFutureSubject", "message", "?");
        deliver("subject", "notificationForFeedCount", "message", "3 new posts");
        LocalDB.getInstance().saveAuthToken(context, null);
        deliver("subject", "msgNotification", "message", "signed out");
        assertEquals(0, notifications.size());
    }
}
