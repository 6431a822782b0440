/*
 * Exercises TipUtils against BackendStub with a signed-in user and a bare AppCompatActivity. It
 * fetches the gift list, which also lands in the key-value table under GIFT_TYPE_LIST. It then
 * sends gift 2 to post 501 and finds it among the post's supporters, reads the first supporters
 * page, and sends unknown gift 99 whose server message appears in an alert dialog. Every call
 * answers asynchronously, so results are gathered into lists and awaited.
 */
package acr.browser.lightning.utils;

import static acr.browser.lightning.bottomsheet.SocialSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.bottomsheet.SocialSteps;
import acr.browser.lightning.database.AppDB;
import acr.browser.lightning.interfaces.VoidCallback;
import acr.browser.lightning.model.SupportGiftList;
import acr.browser.lightning.model.TipObj;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import stub.BackendStub;
import stub.SocialRoutes;

/** Gifts: the gift list, sending an encrypted gift, the post's supporters and a refused gift. */
@RunWith(RobolectricTestRunner.class)
public class TipUtilsTest {
    private BackendStub stub;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        stub = BackendStub.start();
        SocialSteps.signIn();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void aSentGiftShowsAmongTheSupporters() {
        List<SupportGiftList> gifts = new ArrayList<>();
        // gifts::add takes each result the callback hands over; only the first is inspected.
        TipUtils.getGiftes(activity, gifts::add);
        await(() -> !gifts.isEmpty());
        assertNotNull(gifts.get(0));
        assertNotNull(AppDB.getInstance(activity).keyValueLocalStorageDao().getStringValueFor("GIFT_TYPE_LIST"));

        List<String> results = new ArrayList<>();
        VoidCallback callback = new VoidCallback() {
            @Override
            public void onFailure() {
                results.add("failure");
            }

            @Override
            public void onSuccess() {
                results.add("success");
            }
        };
        // Sends gift id 2 to post 501; SocialRoutes then shows the signed-in user and the gift
        // name as that post's first supporter.
        TipUtils.sendGift(activity, 2L, 501L, callback);
        await(() -> !results.isEmpty());
        assertEquals("success", results.get(0));
        assertEquals("Trophy", SocialRoutes.post("501").supporters.get(0).get("giftName").getAsString());
        assertEquals(SocialSteps.ME, SocialRoutes.post("501").supporters.get(0).get("xmppUserId").getAsString());

        List<List<TipObj>> pages = new ArrayList<>();
        // Reads page index 0 of post 501's supporters, where exactly one entry, the gift just
        // sent, is expected.
        TipUtils.getSupportedGiftList(activity, 0, pages::add, 501L, callback);
        await(() -> !pages.isEmpty());
        assertEquals(1, pages.get(0).size());

        // A gift the server refuses: its message is what the app's dialog shows.
        TipUtils.sendGift(activity, 99L, 501L, callback);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("no such gift", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
