/*
 * Opens the vertical video and news pagers inside GenericActivityForFragment, the way a feed row
 * would, with the first ten posts of a tab's feed from FeedRoutes. It then checks paging,
 * playback, counts handed back to pages, download with share notification, sharing and ad pages
 * against BackendStub. open builds the intent extras the pager reads and returns the fragment
 * placed in android.R.id.content. child looks up a page fragment by post id among the pager's
 * child fragments, and playing reads ExoPlayer's play-when-ready flag. Paging near the end of the
 * loaded posts is expected to request feed page 1, and the entries it adds, ad rows included, grow
 * the adapter count.
 */
package acr.browser.lightning.videoVerticalFeeds;

import static acr.browser.lightning.bottomsheet.SocialSteps.await;
import static acr.browser.lightning.bottomsheet.SocialSteps.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.R;
import acr.browser.lightning.activity.GenericActivityForFragment;
import acr.browser.lightning.bottomsheet.SocialSteps;
import acr.browser.lightning.model.FeedLiteModel;
import acr.browser.lightning.receivers.NotifActionReceiver;
import acr.browser.lightning.utils.VideoDownloadManager;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.ArrayList;

import stub.AdRoutes;
import stub.BackendStub;
import stub.FeedRoutes;
import stub.SocialRoutes;

/** The vertical video and news pagers opened from a feed post, with download and share. */
@RunWith(RobolectricTestRunner.class)
public class VerticalPagersTest {
    /**
     * Feed path template: %s takes the tab name, while {pageIndex} stays as literal text in the
     * URL handed to the pager.
     */
    private static final String FEED = "Backend/rest/social/feed/%s/{pageIndex}";
    private BackendStub stub;
    private Application app;

    @Before
    public void setUp() throws Exception {
        stub = BackendStub.start();
        SocialSteps.signIn();
        app = (Application) BrowserApp.getAppContext();
        // Both storage permissions are granted up front, so code that checks them during a
        // download proceeds.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /** The first page of a tab's feed, opened at its first post as a feed row opens it. */
    private Fragment open(String pager, String tab) {
        ArrayList<FeedLiteModel> posts = new ArrayList<>();
        // Only ten posts are handed over, and the tab's feed must hold at least ten or subList
        // throws. Later posts can reach the pager only through the next page request.
        for (JsonObject post : FeedRoutes.FEEDS.get(tab).subList(0, 10)) {
            posts.add(new Gson().fromJson(post, FeedLiteModel.class));
        }
        Intent intent = new Intent(app, GenericActivityForFragment.class);
        intent.putExtra("FRAGMENT_TO_OPEN", pager);
        // Position 0 opens at the first post, and pageIndex 1 is the page the feed requests later
        // end in.
        intent.putExtra("position", 0);
        intent.putExtra("pageIndex", 1);
        intent.putExtra("apiUrl", String.format(FEED, tab));
        intent.putExtra("feedLiteModelList", posts);
        intent.putExtra("listSizeOne", false);
        GenericActivityForFragment activity = Robolectric.buildActivity(GenericActivityForFragment.class, intent).setup().get();
        // Idling 200 ms lets the pager create its first pages and start playback before callers
        // inspect them.
        idle(200);
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static VideoVerticalChildDetailFrag child(Fragment pager, String postId) {
        for (Fragment f : pager.getChildFragmentManager().getFragments()) {
            // Matches on post id because the child list holds only the pages the pager has created
            // so far. Returns null when no page for that post exists.
            if (f instanceof VideoVerticalChildDetailFrag && postId.equals(((VideoVerticalChildDetailFrag) f).getFeedModel().getPostId())) {
                return (VideoVerticalChildDetailFrag) f;
            }
        }
        return null;
    }

    private static boolean playing(VideoVerticalChildDetailFrag child) {
        SimpleExoPlayerView view = child.requireView().findViewById(R.id.videoView);
        // A view with no player counts as not playing.
        return view.getPlayer() != null && view.getPlayer().getPlayWhenReady();
    }

    @Test
    public void videoPagerOpensAtThePostPagesOnAndTapsToggleThePlayer() {
        Fragment pager = open("VideoVerticalDetailFragment", "videos");
        VerticalViewPager1 viewPager = pager.requireView().findViewById(R.id.videoVerticalPager);
        assertEquals(0, viewPager.getCurrentItem());
        VideoVerticalChildDetailFrag first = child(pager, "526");
        assertTrue(playing(first));

        viewPager.setCurrentItem(1);
        idle(200);
        assertTrue(playing(child(pager, "527")));
        assertFalse(playing(first));
        // Moving to the second of ten posts does not yet request page 1.
        assertFalse(stub.log.contains("GET /Backend/rest/social/feed/videos/1"));
        // Position 7 of the ten loaded posts is expected to trigger the next page. The count
        // reaching at least 15 shows that new entries were appended.
        viewPager.setCurrentItem(7);
        idle(200);
        await(() -> viewPager.getAdapter().getCount() >= 15);
        assertTrue(stub.log.contains("GET /Backend/rest/social/feed/videos/1"));
        // Post ids here run upward from 526 at position 0, so position 7 holds 526 + 7 = 533.
        VideoVerticalChildDetailFrag third = child(pager, "533");
        assertTrue(playing(third));

        // A tap on the video pauses it and shows the play icon, and a second tap resumes playback.
        third.requireView().findViewById(R.id.videoView).performClick();
        assertFalse(playing(third));
        assertEquals(android.view.View.VISIBLE, third.requireView().findViewById(R.id.iv_play).getVisibility());
        third.requireView().findViewById(R.id.videoView).performClick();
        assertTrue(playing(third));

        // a count handed back for a post past the next page's ad row reaches that post's page
        String later = FeedRoutes.FEEDS.get("videos").get(14).get("postId").getAsString();
        ((VideoVerticalDetailFragment) pager).updateComments(Long.parseLong(later), 9);
        // The post at feed index 14 sits at pager position 15, one further on because of the ad
        // row ahead of it. Its page shows the handed-back count of 9 once created.
        viewPager.setCurrentItem(15);
        idle(200);
        assertEquals(9L, (long) child(pager, later).getFeedModel().getNoOfcomments());
    }

    @Test
    public void commentAndLikeSheetsOfAPageHandTheirCountsBackToThePager() {
        Fragment pager = open("VideoVerticalDetailFragment", "videos");
        VideoVerticalChildDetailFrag page = child(pager, "526");
        // Tapping the comment count opens the comment sheet as a child fragment of the pager
        // tagged "comments".
        page.requireView().findViewById(R.id.tv_comment).performClick();
        idle(200);
        Fragment comments = pager.getChildFragmentManager().findFragmentByTag("comments");
        for (String text : new String[] {"Nice one", "Nice two", "Nice three"}) {
            ((EditText) comments.requireView().findViewById(R.id.et_comment)).setText(text);
            comments.requireView().findViewById(R.id.btn_send).performClick();
        }
        // The page starts at the stand-in's counts (one seeded comment, two likers) and shows the
        // count as each comment is sent; the stand-in stores them on its server thread, so its
        // state is read under its lock.
        await(() -> "4".equals(((TextView) page.requireView().findViewById(R.id.tv_comment)).getText().toString())
                && stub.holds(() -> SocialRoutes.post("526").comments.size() == 4));

        page.requireView().findViewById(R.id.tv_like).performClick();
        idle(200);
        Fragment likes = pager.getChildFragmentManager().findFragmentByTag("likes");
        // Tapping the likes sheet's bottom bar likes post 526.
        likes.requireView().findViewById(R.id.bottom_layout).performClick();
        // The sheet's bar turns to "unlike" once the stand-in's answer is in, so it has stored the like.
        TextView likeText = likes.requireView().findViewById(R.id.txtLikeUnlike);
        await(() -> likeText.getText().toString().equals(app.getString(R.string.unliking_video))
                && "3".equals(((TextView) page.requireView().findViewById(R.id.tv_like)).getText().toString())
                && SocialRoutes.post("526").likers.contains(SocialSteps.ME));
        // The page's model must record the like as well, not just its label.
        assertTrue(page.getFeedModel().isLiked());
    }

    @Test
    public void downloadEnqueuesTheVideoAndPostsTheShareNotification() {
        Fragment pager = open("VideoVerticalDetailFragment", "videos");
        // The download of post 526 goes through DownloadManager, whose shadow counts the enqueued
        // requests.
        child(pager, "526").requireView().findViewById(R.id.tv_download).performClick();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(dm);
        await(() -> downloads.getRequestCount() == 1);
        // The test reads VideoDownloadManager.downloadID right after each enqueue as the id of
        // that request, then checks the request points at the stub's media URL.
        DownloadManager.Request request = downloads.getRequest(VideoDownloadManager.downloadID);
        assertEquals(stub.url() + "/media/video-526.mp4", shadowOf(request).getUri().toString());
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        // A direct download with share text "Watch this". Once it is marked successful, exactly
        // one notification must exist, with Share as its first action.
        VideoDownloadManager.getUdateManagerInstance().download(app, "https://cdn.backend.example/videos/clip2.mp4", "Watch this", true);
        await(() -> downloads.getRequestCount() == 2);
        shadowOf(downloads.getRequest(VideoDownloadManager.downloadID)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Share", notification.actions[0].title.toString());

        // Hands the Share action's saved intent to the receiver, as a tap would. A chooser must
        // start with the share text and a content URI under the com.browser91.provider authority,
        // and the notification must be gone.
        new NotifActionReceiver().onReceive(app, shadowOf(notification.actions[0].actionIntent).getSavedIntent());
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Watch this", share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://com.browser91.provider/"));
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void shareSendsThePostWithTheDeepLinkMessage() {
        Fragment pager = open("VideoVerticalDetailFragment", "videos");
        child(pager, "526").requireView().findViewById(R.id.tv_share).performClick();
        // A one-element array lets the polling lambda keep the intent it found.
        Intent[] chooser = {null};
        await(() -> (chooser[0] = shadowOf(app).getNextStartedActivity()) != null);
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Watch this post on 91 Browser: https://browser91.example/post/526", share.getStringExtra(Intent.EXTRA_TEXT));
        // The shared text must equal what the post's model builds in
        // getSharableMessageWithDeepLink.
        assertEquals(share.getStringExtra(Intent.EXTRA_TEXT), child(pager, "526").getFeedModel().getSharableMessageWithDeepLink());
    }

    @Test
    public void newsPagerOpensAtThePostAndPagesOn() {
        Fragment pager = open("NewsVerticalDetailFragment", "trending");
        VerticalViewPager1 viewPager = pager.requireView().findViewById(R.id.videoVerticalPager);
        // The first child fragment of the pager is taken as the first news page.
        Fragment first = pager.getChildFragmentManager().getFragments().get(0);
        assertTrue(first instanceof NewsVerticalChildDetailFrag);
        assertEquals("Trending post 1", ((TextView) first.requireView().findViewById(R.id.tv_news_title)).getText().toString());
        viewPager.setCurrentItem(7);
        // Ten posts handed over plus a next page of ten give at least 20 entries.
        await(() -> viewPager.getAdapter().getCount() >= 20);
        assertTrue(stub.log.contains("GET /Backend/rest/social/feed/trending/1"));
    }

    @Test
    public void newsAdPageZoomsItsProductImageAndATapElsewhereRunsAndReportsItsCampaign() {
        Fragment pager = open("NewsVerticalDetailFragment", "trending");
        VerticalViewPager1 viewPager = pager.requireView().findViewById(R.id.videoVerticalPager);
        viewPager.setCurrentItem(7);
        // the next feed page (ten posts and an ad row), then the page the ad loader adds
        await(() -> viewPager.getAdapter().getCount() >= 22);
        // Index 21 is the last of the 22 entries, where the page added by the ad loader sits.
        viewPager.setCurrentItem(21);
        idle(200);
        Fragment adPage = null;
        // Several neighbouring pages can have live views, so the loop keeps the last one whose
        // model is an ad. If none matches, adPage stays null and the next step throws.
        for (Fragment f : pager.getChildFragmentManager().getFragments()) {
            if (f.getView() != null && ((FeedLiteModel) f.requireArguments().getSerializable("feedModel")).isAd()) {
                adPage = f;
            }
        }
        // The ad page nests its content in a child fragment. Tapping that fragment's product image
        // opens the zoom screen with the ad image's URL.
        adPage.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.iv_product_image).performClick();
        Intent zoom = shadowOf(app).getNextStartedActivity();
        assertEquals("ImageZoomViewFragment", zoom.getStringExtra("FRAGMENT_TO_OPEN"));
        assertEquals(stub.url() + "/ads/media/news.png", zoom.getStringExtra("IMAGE_URL"));

        // A tap elsewhere on the page opens the campaign link through a chooser. The click report
        // is awaited in AdRoutes.clicks under camp-301.
        adPage.requireView().performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals("https://news.example/", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        await(() -> Integer.valueOf(1).equals(AdRoutes.clicks.get("camp-301")));
    }
}
