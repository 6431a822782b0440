/*
 * Tests OneAppWebViewActivity against BackendStub: loading a mini-app by id or by deep link, the
 * retry screen when details fail, and each JSBridgePlugin method a page can call. It also covers
 * the popup window, back navigation and speech to text. open builds and starts the activity and
 * keeps its controller for later lifecycle steps. It then waits until the web view has loaded a
 * URL or the retry layout is showing. bridge fetches the interface registered on the web view, and
 * lastScript reads the last evaluated script, which is how bridge callbacks are observed. setUp
 * empties FileProvider's cached roots by reflection.
 */
package acr.browser.lightning.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static acr.browser.lightning.bottomsheet.SocialSteps.await;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.bottomsheet.SocialSteps;
import acr.browser.lightning.R;
import acr.browser.lightning.model.MiniAppModel;
import acr.browser.lightning.services.LocationFetchService;
import acr.browser.lightning.utils.GuestLoginUtils;
import acr.browser.lightning.utils.JSBridge;
import acr.browser.lightning.utils.LocalDB;

import android.Manifest;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.AuthRoutes;
import stub.BackendStub;

/** Mini-app web view: opening a mini-app, and the page's calls through JSBridgePlugin. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    private BackendStub stub;
    private Context context;

    @Before
    public void setUp() throws Exception {
        stub = BackendStub.start();
        context = BrowserApp.getAppContext();
        SocialSteps.enableClicks();
        // FileProvider keeps the roots it read first, under the data dir of an earlier test.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is static, so get(null) reads it without an instance, and clearing it makes roots
        // be read again for this test.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /** A signed-in user (SocialSteps.signIn) who also holds a refresh token. */
    private void signIn() {
        SocialSteps.signIn();
        // The refresh token is set in both places, the stub's user record and the app's LocalDB,
        // so refreshTokens has a matching pair to exchange.
        AuthRoutes.USERS.get("9000000001").refreshToken = "refresh-1";
        LocalDB.getInstance().saveRefreshToken(context, "refresh-1");
    }

    /**
     * Set by open and reused by tests that drive the lifecycle after opening.
     */
    private ActivityController<OneAppWebViewActivity> controller;

    private OneAppWebViewActivity open(Intent intent) throws InterruptedException {
        controller = Robolectric.buildActivity(OneAppWebViewActivity.class, intent).setup();
        OneAppWebViewActivity activity = controller.get();
        // Either outcome ends the wait: a loaded URL on success, or the visible retry layout on
        // failure, as failedDetails expects.
        await(() -> shadowOf(webView(activity)).getLastLoadedUrl() != null
                || activity.findViewById(R.id.rl_retry).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static WebView webView(OneAppWebViewActivity activity) {
        return activity.findViewById(R.id.webview);
    }

    private static JSBridge bridge(OneAppWebViewActivity activity) {
        // Returns the object registered under the name JSBridgePlugin, so tests call its methods
        // directly as page script would.
        return (JSBridge) shadowOf(webView(activity)).getJavascriptInterface("JSBridgePlugin");
    }

    private static String lastScript(OneAppWebViewActivity activity) {
        return shadowOf(webView(activity)).getLastEvaluatedJavascript();
    }

    @Test
    public void miniAppById_loadsDetailsAndUrlWithCookies() throws Exception {
        signIn();
        // Id 42 is the mini-app the stub serves. The failing case uses 999, and 137 is the default
        // for deep links.
        OneAppWebViewActivity activity = open(new Intent(context, OneAppWebViewActivity.class).putExtra("MINI_APP_ID", 42L));

        // sourceURL is shown, applicationURL waits in the cache web view for back navigation
        assertEquals("https://quiz.example/play/today", shadowOf(webView(activity)).getLastLoadedUrl());
        assertEquals("https://quiz.example/play", shadowOf((WebView) activity.findViewById(R.id.webview_cache)).getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie("https://quiz.example/play/today");
        // Cookies for the shown URL must carry the mini-app id along with the signed-in user's JWT
        // and xmpp id.
        assertTrue(cookies, cookies.contains("miniapp-id=42") && cookies.contains("JWT-TOKEN=jwt-1001")
                && cookies.contains("X-Auth-Id=xmpp-1001"));
        // The tracking request for id 42 may come after the load, so it is awaited.
        await(() -> stub.log.contains("GET /Backend/rest/application/track/42"));
    }

    @Test
    public void deepLink_opensDefaultMiniApp() throws Exception {
        OneAppWebViewActivity activity = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/offer/9")));

        // A VIEW intent with no mini-app id leads to a details request for id 137, and the link
        // itself is what loads.
        assertTrue(stub.log.contains("GET /Backend/rest/commons/getMiniAppDetailsById/137"));
        assertEquals("https://links.example/offer/9", shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void failedDetails_showsRetry() throws Exception {
        OneAppWebViewActivity activity = open(new Intent(context, OneAppWebViewActivity.class).putExtra("MINI_APP_ID", 999L));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_retry).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_retry).getVisibility());
    }

    @Test
    public void bridge_getLocation_answersWithTheFix() throws Exception {
        signIn();
        ShadowApplication app = shadowOf(BrowserApp.getInstance());
        // Permissions, an enabled GPS provider and a last known GPS location at 12.97, 77.59
        // prepare the position the service should report.
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.97);
        fix.setLongitude(77.59);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        OneAppWebViewActivity activity = open(new Intent(context, OneAppWebViewActivity.class).putExtra("MINI_APP_ID", 42L));

        bridge(activity).getLocation("onLocation");
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started services without running them, so the test builds
        // LocationFetchService from the recorded intent and runs onStartCommand itself.
        Intent service = app.getNextStartedService();
        assertEquals(LocationFetchService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(LocationFetchService.class, service).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // The callback gets latitude and longitude joined by a comma inside quotes, so 12.97 and
        // 77.59 become "12.97,77.59".
        assertEquals("javascript: onLocation(\"12.97,77.59\")", lastScript(activity));
    }

    @Test
    public void bridge_refreshTokens_answersWithTheNewJwt() throws Exception {
        signIn();
        OneAppWebViewActivity activity = open(new Intent(context, OneAppWebViewActivity.class).putExtra("MINI_APP_ID", 42L));

        bridge(activity).refreshTokens("onJwt");
        // The refresh goes through the stub, so the script carrying the callback name is awaited.
        await(() -> lastScript(activity) != null && lastScript(activity).contains("onJwt"));

        String newJwt = AuthRoutes.USERS.get("9000000001").jwtToken;
        // The token passed to the script must be the stub's new JWT, not jwt-1001 from sign-in.
        assertTrue(!"jwt-1001".equals(newJwt));
        assertEquals("javascript: onJwt(\"" + newJwt + "\")", lastScript(activity));
    }

    @Test
    public void bridge_share_buildsTheShareIntent() throws Exception {
        OneAppWebViewActivity activity = open(new Intent(context, OneAppWebViewActivity.class).putExtra("MINI_APP_ID", 42L));

        // With an empty imageUrl, the asserted result is a chooser around ACTION_SEND carrying
        // only the message text.
        bridge(activity).share("{\"message\":\"Look at this deal\",\"imageUrl\":\"\"}");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Look at this deal", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bridge_shareMultiple_sharesTheImagesInOneIntent() throws Exception {
        OneAppWebViewActivity activity = open(new Intent(context, OneAppWebViewActivity.class).putExtra("MINI_APP_ID", 42L));
        // The images as they leave with the intent: the app empties its list once the intent is sent.
        List<Uri> shared = new ArrayList<>();
        // The monitor copies each started intent's stream list at start time, before the list is
        // emptied.
        ShadowInstrumentation.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                shared.addAll(intent.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM));
                return null;
            }
        });

        String media = stub.url() + "/media/";
        // JSON with parallel arrays: two image URLs served by the stub and one message for each
        // image.
        bridge(activity).shareMultiple("{\"imageUrl\":[\"" + media + "post-1.png\",\"" + media + "post-2.png\"],"
                + "\"message\":[\"Bottle\",\"Mug\"]}");
        // peek waits for the started intent without removing it, so the next assertion can still
        // take it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(Intent.ACTION_SEND_MULTIPLE, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(2, shared.size());

        // Back from WhatsApp, the message follows 2 s later; a screen closed before then sends nothing.
        controller.pause().resume().pause().stop().destroy();
        SocialSteps.idle(2500);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bridge_shareMultiple_withoutWhatsappSharesNothing() throws Exception {
        OneAppWebViewActivity activity = open(new Intent(context, OneAppWebViewActivity.class).putExtra("MINI_APP_ID", 42L));
        // checkActivities(true) makes starting an activity with no resolving target throw, as on a
        // device that lacks the target app.
        shadowOf(activity.getApplication()).checkActivities(true);

        bridge(activity).shareMultiple("{\"imageUrl\":[\"" + stub.url() + "/media/post-1.png\"],\"message\":[\"Bottle\"]}");
        // The wait ends only when a dialog has been shown and is no longer showing.
        await(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());

        // After resuming, 2.5 s of idling covers the 2 s delay, and still no activity may start.
        controller.pause().resume();
        SocialSteps.idle(2500);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bridge_openMiniApp_opensTheOtherApp() throws Exception {
        signIn();
        OneAppWebViewActivity activity = open(new Intent(context, OneAppWebViewActivity.class).putExtra("MINI_APP_ID", 42L));

        // Passes the other mini-app's id, its URL, its name and null as the last argument.
        bridge(activity).openMiniApp(137, "https://mall.example/", "Mall 91", null);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OneAppWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The other app arrives in the started intent as a serialized MINI_APP_MODEL extra.
        MiniAppModel other = (MiniAppModel) next.getSerializableExtra("MINI_APP_MODEL");
        assertEquals(137, other.getId());
        assertEquals("https://mall.example/", other.getApplicationURL());
    }

    @Test
    public void bridge_promptLogin_showsTheGuestSheetForAGuest() throws Exception {
        // Marks the session as guest before opening, so promptLogin must add the fragment tagged
        // with GuestLoginUtils' simple class name.
        LocalDB.getInstance().setIsGuestLogin(context, true);
        OneAppWebViewActivity activity = open(new Intent(context, OneAppWebViewActivity.class).putExtra("MINI_APP_ID", 42L));

        bridge(activity).promptLogin("onLogin");
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(GuestLoginUtils.class.getSimpleName()));
    }

    @Test
    public void bridge_bookmarkProduct_reachesTheBackend() throws Exception {
        signIn();
        OneAppWebViewActivity activity = open(new Intent(context, OneAppWebViewActivity.class).putExtra("MINI_APP_ID", 42L));

        bridge(activity).bookmarkProduct("77", true);
        // The bookmark must reach the backend as a record-user-activity request, awaited in the
        // log.
        await(() -> stub.log.contains("POST /Backend/rest/user/record-user-activity"));
    }

    @Test
    public void popupWindow_getsNoBridgeAndMovesItsPageToTheMiniApp() throws Exception {
        OneAppWebViewActivity activity = open(new Intent(context, OneAppWebViewActivity.class).putExtra("MINI_APP_ID", 42L));
        WebView webView = webView(activity);
        // WebViewTransport is an inner class of WebView, hence the qualified new on the view.
        WebView.WebViewTransport transport = webView.new WebViewTransport();

        // Calls onCreateWindow as WebView would for a page opening a window. The message carries
        // the transport in which the client places the popup view.
        shadowOf(webView).getWebChromeClient().onCreateWindow(webView, false, true,
                Message.obtain(new Handler(Looper.getMainLooper()), 0, transport));
        WebView popup = transport.getWebView();
        // The popup must not expose the bridge.
        assertNull(shadowOf(popup).getJavascriptInterface("JSBridgePlugin"));

        // A page starting in the popup must be loaded in the main web view instead.
        shadowOf(popup).getWebViewClient().onPageStarted(popup, "https://ads.example/offer", null);
        assertEquals("https://ads.example/offer", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void back_showsTheCachedBasePageThenCloses() throws Exception {
        OneAppWebViewActivity activity = open(new Intent(context, OneAppWebViewActivity.class).putExtra("MINI_APP_ID", 42L));

        // The first back press hides the main web view and shows the cached base page, and the
        // second finishes the activity.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, webView(activity).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webview_cache).getVisibility());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bridge_nativeSpeechToTextDialog_usesTheLanguageAndAnswersTheCallback() throws Exception {
        shadowOf(BrowserApp.getInstance()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        OneAppWebViewActivity activity = open(new Intent(context, OneAppWebViewActivity.class).putExtra("MINI_APP_ID", 42L));

        // Opens the speech dialog with true, language code "hi" and callback "onSpeech". The
        // dialog fragment tagged speechToText must receive "hi" as LANGUAGE_CODE.
        bridge(activity).nativeSpeechToTextDialog(true, "hi", "onSpeech");
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("speechToText");
        assertEquals("hi", dialog.getArguments().getString("LANGUAGE_CODE"));
        OneAppWebViewFragment fragment = (OneAppWebViewFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(OneAppWebViewFragment.class.getSimpleName());
        // onResult is called directly with recognized text, which must reach the callback as a
        // quoted argument.
        fragment.onResult("namaste");
        assertEquals("javascript: onSpeech(\"namaste\")", lastScript(activity));
    }
}
