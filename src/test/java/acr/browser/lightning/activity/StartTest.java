/*
 * Robolectric tests of the app's start sequence against a BackendStub, driven through StartApp's
 * helpers. setUp gives each test a newly started stub and a reset device. Each test then shapes
 * the backend or local storage, launches SplashActivity, and uses next or waitFor to run the main
 * looper until an activity starts or a condition holds. Assertions check the resulting activity,
 * the LocalDB contents, the stub's state or the latest dialog's texts, and a null from next means
 * no activity started within the time given.
 */
package acr.browser.lightning.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import acr.browser.lightning.MainActivity;
import acr.browser.lightning.StartApp;
import acr.browser.lightning.fragment.FeedsInDashboardParentFragmentKotlin;
import acr.browser.lightning.model.AesKeysModel;
import acr.browser.lightning.registration.AuthenticationActivity;
import acr.browser.lightning.utils.LocalDB;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.AuthRoutes;
import stub.BackendStub;
import stub.StartRoutes;

/** The start: splash to sign-in, to the dashboard, the retry dialog, the update gate, the AES keys. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private BackendStub stub;

    @Before
    public void setUp() throws Exception {
        stub = BackendStub.start();
        // Gives every test the ANDROID_ID that knownDevice registers with StartRoutes.signIn, and
        // drops any AppDB instance left by the previous test.
        StartApp.prepareDevice();
    }

    @After
    public void tearDown() {
        // The retry test replaces this field with a second stub, so the instance stopped here is
        // always the last one started.
        stub.stop();
    }

    @Test
    public void freshDeviceGoesFromSplashToSignIn() throws Exception {
        Activity splash = StartApp.launch();

        Activity next = StartApp.next(10000);

        // String.valueOf(next) makes a failure print what started instead, or null on a timeout.
        assertTrue(String.valueOf(next), next instanceof AuthenticationActivity);
        assertTrue(splash.isFinishing());
        // The AES key is fetched and stored during splash even for an unknown device, while no
        // XMPP id is saved without a sign-in.
        assertEquals(StartRoutes.AES_KEY, LocalDB.getInstance().getAesKeysModel(splash).getAES_KEY());
        assertNull(LocalDB.getInstance().getXmppAuthId(splash));
    }

    @Test
    public void sisterAppWithoutTokensStillLetsTheStartProceed() throws Exception {
        // With null tokens the provider returns an empty cursor, and the start must still reach
        // sign-in instead of stalling.
        StartApp.installTokenProvider(null, null);
        StartApp.launch();

        assertTrue(StartApp.next(10000) instanceof AuthenticationActivity);
    }

    @Test
    public void deviceKnownToTheStandInSignsInAgainAndOpensTheDashboard() throws Exception {
        // Registers this device and phone with the stub and installs a token provider holding the
        // user's tokens, so splash can sign in with no input.
        AuthRoutes.User user = StartApp.knownDevice("9000000001");
        Activity splash = StartApp.launch();

        Activity next = StartApp.next(10000);

        assertTrue(String.valueOf(next), next instanceof MainActivity);
        assertEquals(user.xmppUserId, LocalDB.getInstance().getXmppAuthId(splash));
        assertEquals(user.authToken, LocalDB.getInstance().getAuthToken(splash));
        assertEquals("9000000001", LocalDB.getInstance().getMobileNumber(splash));
        // Index 0 expects the dashboard fragment to be the first fragment MainActivity adds.
        assertTrue(((MainActivity) next).getSupportFragmentManager().getFragments().get(0) instanceof FeedsInDashboardParentFragmentKotlin);
    }

    @Test
    public void storedUserWithoutJwtGetsOneAndItsReferralCodeThenOpensTheDashboard() throws Exception {
        AuthRoutes.User user = StartRoutes.signIn(StartApp.DEVICE_ID, "9000000001");
        Context app = RuntimeEnvironment.getApplication();
        // Keys, auth token and XMPP id are saved before launch with no JWT, so splash must fetch
        // the JWT and referral code itself.
        saveHandedOutKeys();
        LocalDB.getInstance().saveAuthToken(app, user.authToken);
        LocalDB.getInstance().saveXmppAuthId(app, user.xmppUserId);
        StartApp.launch();

        assertTrue(StartApp.next(10000) instanceof MainActivity);
        assertEquals(user.jwtToken, LocalDB.getInstance().getJWTToken(app));
        assertEquals(user.referralCode, LocalDB.getInstance().getReferralCode(app));
    }

    @Test
    public void standInDownShowsRetryWhichProceedsOnceItIsBack() throws Exception {
        // Stopping the stub before launch makes splash's backend calls fail, which should bring up
        // the retry dialog.
        stub.stop();
        StartApp.launch();

        assertTrue(StartApp.waitFor(10000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StartApp.texts(dialog.getWindow().getDecorView()).contains("Retry"));
        // While the dialog is showing, no activity may start within 3 s.
        assertNull(StartApp.next(3000));

        // A new stub is started before Retry is pressed so the repeated calls succeed, and storing
        // it in the field lets tearDown stop it.
        stub = BackendStub.start();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The stub's log serves as the failure message, showing which routes it answered.
        assertTrue(String.valueOf(stub.log), StartApp.next(10000) instanceof AuthenticationActivity);
    }

    @Test
    public void forcedUpdateShowsTheUpdateDialogAndGoesNoFurther() throws Exception {
        StartRoutes.latestVersionCode = 8;
        StartRoutes.forceUpdate = true;
        StartApp.launch();

        // No activity starting for 6 s shows that the forced update keeps the user on splash.
        assertNull(StartApp.next(6000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(StartApp.texts(dialog.getWindow().getDecorView()).contains("What's new in 91 Browser"));
    }

    @Test
    public void appOutsideTheAllowedStoragePathsIsBlockedAndReported() throws Exception {
        // Turns on the storage-path check with an allowed list that excludes the test app's files
        // directory, so the app should report its path and block the start.
        StartRoutes.packageOverrides.addProperty("checkValidPath", true);
        StartRoutes.packageOverrides.add("validPaths", BackendStub.GSON.toJsonTree(new String[]{"/data/user/0/com.browser91"}));
        Activity splash = StartApp.launch();

        // Waits until the app has reported a blocked path to the stub; the first entry must be
        // this app's files directory.
        assertTrue(StartApp.waitFor(10000, () -> stub.holds(() -> !StartRoutes.blockedPaths.isEmpty())));
        assertEquals(splash.getFilesDir().getAbsolutePath(), StartRoutes.blockedPaths.get(0));
        assertTrue(StartApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("You are not allowed to use this app."));
        assertNull(StartApp.next(3000));
    }

    /**
     * Stores the same AES key, IV and cipher the stub hands out, as JSON, as if splash had already
     * fetched them.
     */
    private static void saveHandedOutKeys() {
        AesKeysModel keys = new AesKeysModel();
        keys.setAES_KEY(StartRoutes.AES_KEY);
        keys.setINIT_VECTOR(StartRoutes.INIT_VECTOR);
        keys.setCIPHER(StartRoutes.CIPHER);
        LocalDB.getInstance().saveAesKeysModel(RuntimeEnvironment.getApplication(), BackendStub.GSON.toJson(keys));
    }
}
