/*
 * Drives the comment sheet and the like sheet for post 501 inside a plain AppCompatActivity. Each
 * test starts a BackendStub before it, stops it after, and signs the seeded user in through
 * SocialSteps. Each test shows a sheet through show, waits with SocialSteps.await until the
 * sheet's list or labels reflect the server's answers, and checks SocialRoutes for what the server
 * recorded. findViewHolderForAdapterPosition only finds rows that a layout pass has created, so
 * layout is called before each scroll and each row lookup.
 */
package acr.browser.lightning.bottomsheet;

import static acr.browser.lightning.bottomsheet.SocialSteps.ME;
import static acr.browser.lightning.bottomsheet.SocialSteps.await;
import static acr.browser.lightning.bottomsheet.SocialSteps.idle;
import static acr.browser.lightning.bottomsheet.SocialSteps.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.R;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stub.BackendStub;
import stub.SocialRoutes;

/** The comment sheet and the like sheet with its follow buttons on the seeded post 501. */
@RunWith(RobolectricTestRunner.class)
public class SocialSheetsTest {
    /**
     * Started in setUp and stopped in tearDown; the like test also reads its request log.
     */
    private BackendStub stub;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        stub = BackendStub.start();
        SocialSteps.signIn();
        // A bare activity is enough as host, because the sheets are shown through its support
        // fragment manager.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /**
     * Arguments go in before show so they are present when the sheet is created. The 100 ms of
     * main-looper time lets the dialog's view be built, so callers can use requireView straight
     * after.
     */
    private <T extends Fragment> T show(T sheet, Bundle args) {
        sheet.setArguments(args);
        ((androidx.fragment.app.DialogFragment) sheet).show(activity.getSupportFragmentManager(), "sheet");
        idle(100);
        return sheet;
    }

    /**
     * Opens the comment sheet for post 501 with a count of 14, the number of comments the tests
     * expect once both pages are loaded.
     */
    private CommentBottomSheet openComments() {
        Bundle args = new Bundle();
        args.putString("postId", "501");
        args.putLong("commentCount", 14);
        return show(new CommentBottomSheet(), args);
    }

    /**
     * Types the text and taps send, then runs the looper for 100 ms so the sheet's toast or
     * request has started before the caller checks.
     */
    private static void send(CommentBottomSheet sheet, String text) {
        ((EditText) sheet.requireView().findViewById(R.id.et_comment)).setText(text);
        sheet.requireView().findViewById(R.id.btn_send).performClick();
        idle(100);
    }

    @Test
    public void commentsOpenedOfflineComeOnRetryArePagedAndAPostedCommentIsStoredAndShown() {
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Keeps the current active network so it can be restored before the retry tap.
        NetworkInfo online = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network, the sheet opens on its retry view, as the next assertion checks.
        network.setActiveNetworkInfo(null);
        CommentBottomSheet sheet = openComments();
        RecyclerView list = sheet.requireView().findViewById(R.id.comment_recyl);
        View retry = sheet.requireView().findViewById(R.id.btn_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        network.setActiveNetworkInfo(online);
        retry.performClick();
        // Retry loads the first page of 10 comments and hides the retry layout.
        await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, sheet.requireView().findViewById(R.id.rl_retry).getVisibility());
        // Scrolling past the last row of the laid-out list asks for the next page, which brings
        // the total to all 14 comments.
        layout(list, 300);
        list.scrollBy(0, 10_000);
        await(() -> list.getAdapter().getItemCount() == 14);

        // The text is padded with spaces so the assertions below show that the comment is stored
        // and shown trimmed.
        send(sheet, "  Lovely video  ");
        // The stand-in stores the comment before its answer reaches the list, so wait for both.
        await(() -> list.getAdapter().getItemCount() == 15 && SocialRoutes.post("501").comments.size() == 15);
        // The new comment sits at index 0 of the post's comments and belongs to ME, the signed-in
        // user.
        assertEquals("Lovely video", SocialRoutes.post("501").comments.get(0).get("comment").getAsString());
        assertEquals(ME, SocialRoutes.post("501").comments.get(0).get("userHashId").getAsString());
        // Layout, scroll to the top and layout again, so the row at position 0 has a view holder
        // to read.
        layout(list, 300);
        list.scrollToPosition(0);
        layout(list, 300);
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_description);
        assertEquals("Lovely video", first.getText().toString());
        // A successful send empties the input field.
        assertEquals("", ((EditText) sheet.requireView().findViewById(R.id.et_comment)).getText().toString());
    }

    @Test
    public void commentsWithAStopWordOrOverTheSizeLimitAreRefused() {
        CommentBottomSheet sheet = openComments();
        // Waits for the first page, so each refusal below happens on a loaded sheet.
        await(() -> ((RecyclerView) sheet.requireView().findViewById(R.id.comment_recyl)).getAdapter().getItemCount() == 10);

        // Both this text and the next one are refused with the can't-send message.
        send(sheet, "use my referral now");
        assertEquals(activity.getString(R.string.message_cant_send), ShadowToast.getTextOfLatestToast());
        send(sheet, "join with ASHA1001");
        assertEquals(activity.getString(R.string.message_cant_send), ShadowToast.getTextOfLatestToast());
        // A 501-character comment is over the size limit and gets the too-big message; a blank one
        // asks for a valid comment.
        send(sheet, String.join("", Collections.nCopies(501, "a")));
        assertEquals(activity.getString(R.string.message_to_big), ShadowToast.getTextOfLatestToast());
        send(sheet, "   ");
        assertEquals(activity.getString(R.string.post_valid_comment), ShadowToast.getTextOfLatestToast());
        // Gives any request a refused comment might have started a full second; the post must
        // still hold its 14 comments.
        idle(1000);
        assertEquals(14, SocialRoutes.post("501").comments.size());
    }

    @Test
    public void likersAreListedAndLikeUnlikeAndFollowUnfollowReachTheServer() {
        Bundle args = new Bundle();
        args.putString("postId", "501");
        // With isLiked false, the bar offers a like, so the first tap likes the post.
        args.putBoolean("isLiked", false);
        LikeBottomSheet sheet = show(new LikeBottomSheet(), args);
        RecyclerView list = sheet.requireView().findViewById(R.id.comment_recyl);
        await(() -> list.getAdapter().getItemCount() == 10);
        layout(list, 300);
        list.scrollBy(0, 10_000);
        // Scrolling loads the second page, for 12 likers in all.
        await(() -> list.getAdapter().getItemCount() == 12);

        View likeBar = sheet.requireView().findViewById(R.id.bottom_layout);
        TextView likeText = sheet.requireView().findViewById(R.id.txtLikeUnlike);
        // After liking, the label switches to the unliking text and the server's likers gain ME,
        // going from 12 to 13; the second tap undoes both.
        likeBar.performClick();
        await(() -> likeText.getText().toString().equals(activity.getString(R.string.unliking_video))
                && SocialRoutes.post("501").likers.contains(ME));
        assertEquals(13, SocialRoutes.post("501").likers.size());
        likeBar.performClick();
        await(() -> likeText.getText().toString().equals(activity.getString(R.string.liking_video))
                && !SocialRoutes.post("501").likers.contains(ME));
        assertEquals(12, SocialRoutes.post("501").likers.size());

        list.scrollToPosition(0);
        layout(list, 300);
        // The first liker row, whose user the checks below show is xmpp-3001, is one that ME does
        // not follow, so its follow button is visible.
        View follow = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvFollow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        // The stand-in records the follow before its answer reaches the row, so wait for both
        // (the row first: once the app has the answer, the stand-in is done with the call).
        await(() -> followButton(list).getVisibility() == View.GONE && SocialRoutes.follows(ME).contains("xmpp-3001"));
        // Tapping the row's button again unfollows: the button comes back and the follow is
        // removed on the server, which logged a POST to the unfollow path.
        followButton(list).performClick();
        await(() -> followButton(list).getVisibility() == View.VISIBLE && !SocialRoutes.follows(ME).contains("xmpp-3001"));
        // Only the tapped row's user was followed; xmpp-3002 stays unfollowed.
        assertFalse(SocialRoutes.follows(ME).contains("xmpp-3002"));
        assertTrue(stub.log.contains("POST /Backend/rest/user/unfollow"));
    }

    /**
     * Runs a layout pass before each lookup so position 0 has a view holder; await calls this on
     * every poll, so each poll sees the row as it was last bound.
     */
    private static View followButton(RecyclerView list) {
        layout(list, 300);
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvFollow);
    }
}
