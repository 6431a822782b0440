/*
 * Robolectric tests of the sign-in flows against a local backend stub: phone and OTP, a wrong OTP,
 * number checks, Truecaller, the guest sheet, a referral deep link, the terms page and token
 * refresh. setUp starts the stub and prepares the device. It then waits until the package-config
 * call reports allowUser, since the sign-in requests need the keys that come with that config.
 * Most tests compare the stub's user record in AuthRoutes.USERS with what the app stored in
 * LocalDB. tearDown clears the Truecaller property and stops the stub.
 */
package acr.browser.lightning.registration;

import static acr.browser.lightning.bottomsheet.SocialSteps.await;
import static acr.browser.lightning.bottomsheet.SocialSteps.idle;
import static acr.browser.lightning.registration.SignInSteps.chooseLanguage;
import static acr.browser.lightning.registration.SignInSteps.enterOtp;
import static acr.browser.lightning.registration.SignInSteps.openForm;
import static acr.browser.lightning.registration.SignInSteps.typeNumber;
import static acr.browser.lightning.registration.SignInSteps.typeNumberAndOtp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.bottomsheet.SocialSteps;
import acr.browser.lightning.R;
import acr.browser.lightning.StartApp;
import acr.browser.lightning.activity.TermsConditionsWebViewActivity;
import acr.browser.lightning.interfaces.ResultCallback;
import acr.browser.lightning.model.DeepLinkModel;
import acr.browser.lightning.utils.AppUtilsKottlin;
import acr.browser.lightning.utils.AppUtils;
import acr.browser.lightning.utils.GuestLoginUtils;
import acr.browser.lightning.utils.LocalDB;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.AuthRoutes;
import stub.BackendStub;
import stub.StartRoutes;

/** Sign-in: phone + OTP, Truecaller and the guest login sheet, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private BackendStub stub;
    private Context app;

    @Before
    public void setUp() throws Exception {
        stub = BackendStub.start();
        StartApp.prepareDevice();
        SocialSteps.enableClicks();
        app = BrowserApp.getAppContext();
        // The AES keys the sign-in requests are encrypted with come with the package config.
        boolean[] allowed = {false};
        // Only allowUser sets the flag, so if the call ends in blockUser or retry, the await below
        // never sees true.
        AppUtils.apiGetPackagesList(app, new AppUtils.BlockProceedRetryListener() {
            @Override
            public void allowUser() {
                allowed[0] = true;
            }

            @Override
            public void blockUser() {
            }

            @Override
            public void retry() {
            }
        });
        await(() -> allowed[0]);
    }

    @After
    public void tearDown() {
        // System properties are JVM-wide, so the number set by the Truecaller test is cleared here
        // to keep it from reaching later tests.
        System.clearProperty("truecaller.phone");
        stub.stop();
    }

    @Test
    public void phoneAndOtpReachNextScreenWithUserStoredOnBothSides() {
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        Fragment form = openForm(activity);
        chooseLanguage(form, 0);
        // Row 0 of the language sheet stores the code "en". The same code is checked on the stub's
        // user record after sign-in.
        assertEquals("en", LocalDB.getInstance().getLanguage(app).getLanguage_code());

        typeNumberAndOtp(form, "9876543210", false);
        // Either a newly started activity or this one finishing counts as reaching the next
        // screen. peek leaves the intent in the queue.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null || activity.isFinishing());

        AuthRoutes.User user = AuthRoutes.USERS.get("9876543210");
        assertTrue(user.otpVerified);
        assertEquals(user.jwtToken, LocalDB.getInstance().getJWTToken(app));
        assertEquals(user.authToken, LocalDB.getInstance().getAuthToken(app));
        assertEquals(user.xmppUserId, LocalDB.getInstance().getXmppAuthId(app));
        assertTrue(LocalDB.getInstance().getIsNewUser(app));
        assertFalse(LocalDB.getInstance().getIsGuestLogin(app));
        assertEquals("en", user.language.get("language_code").getAsString());
    }

    @Test
    public void wrongOtpShowsInvalidOtpAndAllowsRetry() {
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        Fragment form = openForm(activity);
        // With wrong set to true, the helper flips the first digit of the issued OTP: "0567" is
        // typed as "1567" and "4321" as "0321".
        String issued = typeNumberAndOtp(form, "9876500001", true);

        TextInputLayout tilOtp = form.requireView().findViewById(R.id.til_otp);
        await(() -> tilOtp.getError() != null);
        assertEquals(app.getString(R.string.invalid_otp), String.valueOf(tilOtp.getError()));
        assertEquals(View.VISIBLE, form.requireView().findViewById(R.id.tv_next).getVisibility());
        // A rejected OTP stores no JWT.
        assertNull(LocalDB.getInstance().getJWTToken(app));

        // The in-progress flag was cleared, so the right code goes through on the next submit.
        ((EditText) form.requireView().findViewById(R.id.et_otp)).setText(issued);
        form.requireView().findViewById(R.id.tv_next).performClick();
        // Retyping the issued code and submitting again succeeds only if the form accepts a second
        // submit.
        await(() -> LocalDB.getInstance().getJWTToken(app) != null);
    }

    @Test
    public void shortNumberAndWrongPrefixAreNotSent() {
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        Fragment form = openForm(activity);
        EditText number = form.requireView().findViewById(R.id.et_number);
        TextView prompt = form.requireView().findViewById(R.id.text_enter_number);
        TextInputLayout tilNumber = form.requireView().findViewById(R.id.til_enter_number);

        // Nine digits are one too few, so the prompt asks for a ten-digit number.
        number.setText("987654321");
        idle(500);
        assertEquals(app.getString(R.string.enter_ten_digit_mobile_number), prompt.getText().toString());
        assertEquals(View.VISIBLE, prompt.getVisibility());

        // Ten digits starting with 5 fail the prefix check and set the field's error.
        number.setText("5876543210");
        idle(500);
        assertEquals(app.getString(R.string.invalid_phone_number), String.valueOf(tilNumber.getError()));
        // Neither invalid number reaches the stub: no signup request is logged and no OTP was
        // issued.
        assertFalse(stub.log.toString().contains("signupEncToken"));
        assertTrue(AuthRoutes.OTPS.isEmpty());
    }

    @Test
    public void trueCallerSignInReachesNextScreen() {
        // Set before the activity is built. The user record checked below is keyed by the same
        // number.
        System.setProperty("truecaller.phone", "9123456780");
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        Fragment form = openForm(activity);

        form.requireView().findViewById(R.id.btnTrueCaller).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null || activity.isFinishing());

        AuthRoutes.User user = AuthRoutes.USERS.get("9123456780");
        assertTrue(user.otpVerified);
        assertEquals(user.jwtToken, LocalDB.getInstance().getJWTToken(app));
        assertTrue(LocalDB.getInstance().getIsNewUser(app));
    }

    @Test
    public void guestSheetSignsGuestInAndHandsBackSuccess() {
        // Starts as a guest, so the final check that the guest flag is cleared shows the sign-in
        // changed it.
        LocalDB.getInstance().setIsGuestLogin(app, true);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // openForm looks for the form in R.id.container, which this layout supplies to the plain
        // host.
        host.setContentView(R.layout.activity_authentication);
        String[] result = {null};
        boolean[] broadcast = {false};
        // Registered before the sheet is shown, so the ON_LOGIN_SUCCESS broadcast cannot be
        // missed.
        LocalBroadcastManager.getInstance(host).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast[0] = true;
            }
        }, new IntentFilter("ON_LOGIN_SUCCESS"));

        GuestLoginUtils.showLoginSheet(host, "comment_login", url -> result[0] = url);
        typeNumberAndOtp(openForm(host), "9876500002", false);
        await(() -> result[0] != null);

        assertEquals("success", result[0]);
        assertTrue(broadcast[0]);
        // The idle lets the sheet dismiss, after which no fragment with the GuestLoginUtils tag
        // remains.
        idle(500);
        assertNull(host.getSupportFragmentManager().findFragmentByTag(GuestLoginUtils.class.getSimpleName()));
        assertFalse(LocalDB.getInstance().getIsGuestLogin(app));
        assertEquals(AuthRoutes.USERS.get("9876500002").jwtToken, LocalDB.getInstance().getJWTToken(app));
    }

    @Test
    public void referrerFromDeepLinkPrefillsCodeAndJoinsItsGroup() {
        DeepLinkModel deepLink = new DeepLinkModel();
        // The prefilled code asserted below is taken from the stub's answer to the lookup of this
        // referrer id.
        deepLink.setRefererId("1001");
        Intent intent = new Intent(app, AuthenticationActivity.class).putExtra("DEEP_LINK_MODEL", deepLink);
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
        Fragment form = openForm(activity);
        typeNumber(form, "9876500003");
        // The code comes from the stand-in's answer to the referrer lookup, which may still be on its way.
        EditText referCode = form.requireView().findViewById(R.id.et_refer_code);
        await(() -> "ASHA1001".equals(referCode.getText().toString()));

        enterOtp(form, "9876500003", false);
        // The stand-in sets the referrer and then adds the group member in one call: read under its lock.
        await(() -> stub.holds(() -> "ASHA1001".equals(AuthRoutes.USERS.get("9876500003").referrerCode)));
        // The referrer, keyed 9000000001 in the stub, must now list the new user's id among its
        // group members.
        assertTrue(AuthRoutes.USERS.get("9000000001").referralGroupMembers.contains(AuthRoutes.USERS.get("9876500003").id));
    }

    @Test
    public void termsOpenFromFormAndRetryReloadsTheSamePage() {
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        TextView terms = openForm(activity).requireView().findViewById(R.id.tv_t_n_c);
        Spanned text = (Spanned) terms.getText();
        // Calls the first clickable span's onClick directly, as a tap on that part of the text
        // would, which starts the terms activity.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(terms);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TermsConditionsWebViewActivity.class.getName(), started.getComponent().getClassName());

        // A separate intent with the wallet flag, so the page loads the wallet terms URL.
        Intent wallet = new Intent(app, TermsConditionsWebViewActivity.class).putExtra("term_conditions_wallet", true);
        TermsConditionsWebViewActivity page = Robolectric.buildActivity(TermsConditionsWebViewActivity.class, wallet).setup().get();
        WebView webView = page.findViewById(R.id.webview);
        assertEquals("https://www.shop.example/wallet-toc.html", shadowOf(webView).getLastLoadedUrl());
        page.findViewById(R.id.btn_retry).performClick();
        // After retry the last loaded URL is unchanged, so the same page was reloaded.
        assertEquals("https://www.shop.example/wallet-toc.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void refreshTokenReplacesBothTokensAndRetiresTheOldOne() {
        // Creates the user straight on the stub. Its current refresh token is then saved as the
        // app's.
        AuthRoutes.User user = StartRoutes.signIn(StartApp.DEVICE_ID, "9876500004");
        String oldRefresh = user.refreshToken;
        LocalDB.getInstance().saveRefreshToken(app, oldRefresh);
        // 0 means pending, 1 success and -1 failure. The wait polls until the callback moves it
        // off 0.
        int[] outcome = {0};
        ResultCallback<Object> listener = new ResultCallback<Object>() {
            @Override
            public void onFailure() {
                outcome[0] = -1;
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onSuccess(Object result) {
                outcome[0] = 1;
            }
        };
        AppUtilsKottlin.apiRefreshToken(listener);
        await(() -> outcome[0] != 0);
        assertEquals(1, outcome[0]);
        // The same record object is read after the call, so these compare the app's tokens with
        // what the stub holds now.
        assertEquals(user.jwtToken, LocalDB.getInstance().getJWTToken(app));
        assertEquals(user.refreshToken, LocalDB.getInstance().getRefreshToken(app));

        // Puts the old refresh token back. The second refresh fails, which shows that the stub no
        // longer accepts it.
        LocalDB.getInstance().saveRefreshToken(app, oldRefresh);
        outcome[0] = 0;
        AppUtilsKottlin.apiRefreshToken(listener);
        await(() -> outcome[0] != 0);
        assertEquals(-1, outcome[0]);
    }
}
