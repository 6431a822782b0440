/*
 * Drives the scratch-card activity against BackendStub and checks the reward flow. A signed-in
 * user sees the cashback offer, and scratching the card's upper half leads to one redeem request.
 * A second scratch within the minute sends none, and a destroyed screen stops its countdown. A
 * guest sees the sign-in message and no scratch-option request is made. A second redeem a minute
 * later leaves the stored time at zero. The last redeem time sits in the app's key-value table
 * under SCRATCH_CARD_LAST_MILLIS, which setUp clears, tests set directly and redeemCalls checks
 * against the stub's log.
 */
package acr.browser.lightning.scratchCard;

import static acr.browser.lightning.bottomsheet.SocialSteps.await;
import static acr.browser.lightning.bottomsheet.SocialSteps.idle;
import static acr.browser.lightning.bottomsheet.SocialSteps.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.R;
import acr.browser.lightning.database.AppDB;
import acr.browser.lightning.entities.KeyValueLocalStorage;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import stub.BackendStub;

/** Scratch-card rewards, started as the GENERIC push with openLuckyScratch starts it. */
@RunWith(RobolectricTestRunner.class)
public class ScratchCardTest {
    private BackendStub stub;
    private Context context;

    @Before
    public void setUp() throws Exception {
        stub = BackendStub.start();
        context = BrowserApp.getAppContext();
        // The app's Room database object outlives a test here: start with no redeem on record.
        recordLastRedeem(0);
    }

    /**
     * Writes the timestamp the app reads as its last redeem. A value of 0 means none is on record,
     * and refusedRedeem passes now minus 61 s to put it just past the one-minute wait.
     */
    private void recordLastRedeem(long millis) {
        KeyValueLocalStorage lastRedeem = new KeyValueLocalStorage();
        lastRedeem.setKeyName("SCRATCH_CARD_LAST_MILLIS");
        lastRedeem.setLastUpdatedMillis(millis);
        AppDB.getInstance(context).keyValueLocalStorageDao().putValue(lastRedeem);
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /**
     * Builds the activity and takes it through its full start-up. The message text is then polled
     * rather than read at once, because it is filled in after the activity has started.
     */
    private ScratchTransparentActivity openCard(String expectedMessage) throws InterruptedException {
        ScratchTransparentActivity activity = Robolectric.buildActivity(ScratchTransparentActivity.class,
                new Intent(context, ScratchTransparentActivity.class)).setup().get();
        await(() -> expectedMessage.equals(((TextView) activity.findViewById(R.id.txtDisplayMsg)).getText().toString()));
        return activity;
    }

    /** Rubs the card in horizontal strokes over its upper half. */
    private static void scratch(ScratchTransparentActivity activity) {
        ScratchCardLayout card = activity.findViewById(R.id.scratchCard);
        long time = SystemClock.uptimeMillis();
        // Strokes start 10 px down and step 20 px while below half the height, each running from x
        // 0 to the full width. For a 200 px card that gives strokes at 10, 30, 50, 70 and 90. A
        // card of zero height gets no strokes at all.
        for (float y = 10; y < card.getHeight() / 2f; y += 20) {
            card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0, y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, card.getWidth(), y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, card.getWidth(), y, 0));
        }
        // Runs any work the touch handling posted to the main looper before the caller checks
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long redeemCalls() {
        // Counts only exact redeem request lines. The stream runs under the log's own lock, so
        // entries added meanwhile cannot disturb it.
        synchronized (stub.log) {
            return stub.log.stream().filter(line -> line.equals("POST /rewardService/redeem-reward")).count();
        }
    }

    @Test
    public void scratchingPastTheThreshold_redeemsOnceAMinute() throws Exception {
        signIn();
        ScratchTransparentActivity activity = openCard("You won a cashback!");
        await(() -> "Steel water bottle".equals(((TextView) activity.findViewById(R.id.txtProductTitle)).getText().toString()));

        scratch(activity);
        // The redeem request may arrive after scratch returns, so its count is awaited rather than
        // asserted.
        await(() -> redeemCalls() == 1);
        assertEquals("₹25", ((TextView) activity.findViewById(R.id.txtAmount)).getText().toString());

        // The card is redeemed now; scratching it again within the minute sends nothing.
        ScratchTransparentActivity again = openCard("You won a cashback!");
        scratch(again);
        // There is no event to wait for when nothing is sent, so the test sleeps, runs the looper,
        // then checks the count is still one.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, redeemCalls());
    }

    @Test
    public void aClosedCardStopsItsCountdown() throws Exception {
        signIn();
        ActivityController<ScratchTransparentActivity> controller = Robolectric.buildActivity(ScratchTransparentActivity.class,
                new Intent(context, ScratchTransparentActivity.class)).setup();
        TextView timeLeft = controller.get().findViewById(R.id.txtTimeLeft);
        // Waits until the countdown shows three two-digit groups separated by colons, for example
        // 00:59:30.
        await(() -> timeLeft.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));

        // Takes the activity through pause, stop and destroy. The text read right after must stay
        // the same through three seconds of idling, so any tick still running would change it and
        // fail the test.
        controller.pause().stop().destroy();
        String shown = timeLeft.getText().toString();
        idle(3000);
        assertEquals(shown, timeLeft.getText().toString());
    }

    @Test
    public void guest_getsTheWithoutLoginOption() throws Exception {
        ScratchTransparentActivity activity = openCard("Sign in to scratch and win up to ₹100");

        // Once the guest message shows, the log must hold no scratch-option request.
        assertFalse(stub.log.contains("POST /rewardService/scratch-option-by-application"));
        scratch(activity);
        // A short sleep gives any redeem request time to arrive before asserting that there was
        // none.
        Thread.sleep(300);
        assertEquals(0, redeemCalls());
    }

    @Test
    public void refusedRedeem_allowsTheNextTryAtOnce() throws Exception {
        signIn();
        scratch(openCard("You won a cashback!"));
        await(() -> redeemCalls() == 1);

        // A minute later the same card is scratched again: the stand-in refuses it (redeemed
        // already) and the app clears its wait, so the next try is not held back.
        recordLastRedeem(System.currentTimeMillis() - 61_000);
        scratch(openCard("You won a cashback!"));
        await(() -> redeemCalls() == 2);
        // The stored last-redeem time dropping back to 0 is what shows that the wait was cleared
        // after the second redeem.
        await(() -> AppDB.getInstance(context).keyValueLocalStorageDao().getLastUpdatedMillis("SCRATCH_CARD_LAST_MILLIS") == 0);
    }
}
