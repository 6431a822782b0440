package acr.browser.lightning.bottomsheet;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.utils.LocalDB;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.AuthRoutes;
import stub.StartRoutes;

/** Steps shared by the social tests: a signed-in user, running the main looper, laying out views. */
public final class SocialSteps {

    /** xmppUserId of the signed-in test user (the stand-in's seeded user 1001). */
    public static final String ME = "xmpp-1001";

    private SocialSteps() {
    }

    /** LocalDB as sign-in leaves it for the seeded user, and the stand-in's tokens for that user. */
    public static void signIn() {
        Context context = BrowserApp.getAppContext();
        AuthRoutes.User user = AuthRoutes.USERS.get("9000000001");
        user.authToken = "auth-" + user.id;
        user.jwtToken = "jwt-" + user.id;
        user.xmppUserId = ME;
        LocalDB db = LocalDB.getInstance();
        db.saveAesKeysModel(context, "{\"AES_KEY\":\"" + StartRoutes.AES_KEY + "\",\"INIT_VECTOR\":\""
                + StartRoutes.INIT_VECTOR + "\",\"CIPHER\":\"" + StartRoutes.CIPHER + "\"}");
        db.setIsGuestLogin(context, false);
        db.saveXmppAuthId(context, user.xmppUserId);
        db.saveAuthToken(context, user.authToken);
        db.saveJWTToken(context, user.jwtToken);
        db.saveReferralCode(context, user.referralCode);
    }

    /**
     * Lets ButterKnife clicks through again. DebouncingOnClickListener keeps a static "enabled" flag
     * that a click clears and a message posted to the main looper sets again; Robolectric drops that
     * message when it resets the looper after a test, so a click at the end of one test would leave
     * every ButterKnife click of the later tests in the same sandbox ignored.
     */
    public static void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper (where retrofit answers arrive) until the condition holds, up to 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle(20);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Measures and lays out a view at the given height, so lists create the rows that fit. */
    public static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }
}
