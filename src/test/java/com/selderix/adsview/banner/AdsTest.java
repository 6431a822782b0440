/*
 * Robolectric tests that drive the ad banner view and the native ad rows of the vertical video
 * pager against a local backend, checking both what the UI shows and what the backend recorded.
 * setUp starts BackendStub, builds a bare activity and waits for the SDK to report itself
 * initialized; tearDown stops the backend. The banner's listener turns each callback into a line
 * of text in events, in arrival order. Clicks are checked through AdRoutes.clicks, the
 * per-campaign counter the backend fills when the app posts a click event. The tests wait for that
 * counter because the report arrives after the click returns.
 */
package com.selderix.adsview.banner;

import static acr.browser.lightning.bottomsheet.SocialSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.activity.GenericActivityForFragment;
import acr.browser.lightning.model.FeedLiteModel;
import acr.browser.lightning.videoVerticalFeeds.VideoVerticalChildDetailFrag;
import acr.browser.lightning.videoVerticalFeeds.VideoVerticalDetailFragment;
import acr.browser.lightning.webview.OneAppWebViewActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.selderix.R;
import com.selderix.SdkInitializer;
import com.selderix.adsview.banner.error.AdsLoadError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.AdRoutes;
import stub.BackendStub;
import stub.FeedRoutes;

/**
 * The ad SDK against the stand-in's ad server, which serves two campaigns with three images in
 * all for the banner's ad unit YOUR_AD_UNIT_ID and a product campaign for each native ad unit.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Started fresh for each test; its log of requests lets a test prove which endpoints were
     * never called.
     */
    private BackendStub stub;
    private Activity activity;
    /**
     * JUnit creates a new instance for every test method, so this list starts empty in each test
     * and tests can assert on fixed positions such as get(0).
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Each callback becomes text, for example onAdFailed gives "failed " followed by the error, so
     * assertions compare strings built the same way.
     */
    private final M91AdsView.AdsListener listener = new M91AdsView.AdsListener() {
        public void onClick(String id) { events.add("clicked " + id); }
        public void onClickError(String id) { events.add("click error " + id); }
        public void onImpression(String id) { events.add("impression " + id); }
        public void onImpressionError(String id) { events.add("impression error " + id); }
        public void onAdLoaded(M91AdsView view) { events.add("loaded"); }
        public void onAdFailed(M91AdsView view, AdsLoadError error) { events.add("failed " + error); }
    };

    @Before
    public void setUp() throws Exception {
        stub = BackendStub.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Tests create ad views only after this returns, so none of them runs before
        // SdkInitializer.isInitialized() is true.
        await(SdkInitializer::isInitialized);
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /** A banner declared in XML, naming its ad unit there. */
    private M91AdsView banner(String adUnitId) {
        // The ad unit is passed as a layout attribute, as if the view were inflated from XML, so
        // the test covers the view reading its ad unit from attributes.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.adUnitId, adUnitId).build();
        M91AdsView adsView = new M91AdsView(activity, attrs);
        activity.setContentView(adsView);
        adsView.setAdsListener(listener);
        return adsView;
    }

    @Test
    public void webViewBannerShowsEveryImageAsAnAutoplayingPageAndAClickRunsAndTracksItsCampaign() {
        Intent intent = new Intent(activity, OneAppWebViewActivity.class).putExtra("MINI_APP_ID", 42L).putExtra("SHOULD_SHOW_AD", true);
        OneAppWebViewActivity web = Robolectric.buildActivity(OneAppWebViewActivity.class, intent).setup().get();
        M91AdsView adsView = web.findViewById(acr.browser.lightning.R.id.banner);
        // The banner loads asynchronously from the backend, so the test polls until it turns
        // visible instead of checking right after setup.
        await(() -> adsView.getVisibility() == View.VISIBLE);

        // three images: three dots, and the pager loops over [copy of last, 3 pages, copy of first]
        assertEquals(3, adsView.indicatorViews.size());
        // Five pages for three images: one copy of the last image at item 0, the three real pages
        // at items 1 to 3 and one copy of the first at item 4, so item 1 is the first real image.
        assertEquals(5, adsView.viewPager.getAdapter().getCount());
        assertEquals(1, adsView.viewPager.getCurrentItem());
        // Advancing the main looper clock by 3000 ms is expected to trigger exactly one
        // auto-scroll step, from item 1 to item 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(2, adsView.viewPager.getCurrentItem());

        // the third page is the second campaign's only image: WhatsApp chat with its number
        adsView.viewPager.setCurrentItem(3, false);
        // setCurrentItem with false jumps without animation, and the short idle lets layout run,
        // so currentPage can find the page whose left edge equals the pager's scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        currentPage(adsView).performClick();
        // The click is expected to start a chooser, and the campaign's action intent is read from
        // the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(web).getNextStartedActivity();
        Intent action = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("whatsapp://send?phone=+919876543210", action.getDataString());

        // Waiting for exactly one click on camp-102 and a map of size one shows that no other
        // campaign was counted, including during auto-scroll.
        await(() -> Integer.valueOf(1).equals(AdRoutes.clicks.get("camp-102")));
        assertEquals(1, AdRoutes.clicks.size());
    }

    @Test
    public void reportsWhyNoAdCanBeLoaded() {
        // the ad unit named in XML reaches the loader: offline, it is the connection that is missing
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        M91AdsView adsView = banner("YOUR_AD_UNIT_ID");
        adsView.loadAd();
        assertEquals("failed " + AdsLoadError.NO_CONNECTION, events.get(0));

        // Still offline, an empty ad unit id gives MISSING_AD_UNIT_ID instead of NO_CONNECTION,
        // which shows the id is checked before the connection.
        adsView.setAdUnitId("");
        adsView.loadAd();
        assertEquals("failed " + AdsLoadError.MISSING_AD_UNIT_ID, events.get(1));
        // The whole request log is the failure message, so a failing run shows which requests were
        // made; neither load may reach campaign/serve.
        assertTrue(stub.log.toString(), stub.log.stream().noneMatch(r -> r.contains("campaign/serve")));
    }

    @Test
    public void videoPagerAppendsANativeAdPageAfterAFeedPageAndItsClickRunsItsAction() {
        ArrayList<FeedLiteModel> posts = new ArrayList<>();
        // The first three posts of the seeded "videos" feed, parsed with Gson into FeedLiteModel,
        // open the pager before any further page is fetched.
        for (JsonObject post : FeedRoutes.FEEDS.get("videos").subList(0, 3)) {
            posts.add(new Gson().fromJson(post, FeedLiteModel.class));
        }
        Intent intent = new Intent(activity, GenericActivityForFragment.class);
        intent.putExtra("FRAGMENT_TO_OPEN", "VideoVerticalDetailFragment");
        intent.putExtra("pageIndex", 1);
        intent.putExtra("apiUrl", "Backend/rest/social/feed/videos/{pageIndex}");
        intent.putExtra("feedLiteModelList", posts);
        intent.putExtra("listSizeOne", true);
        GenericActivityForFragment host = Robolectric.buildActivity(GenericActivityForFragment.class, intent).setup().get();
        VideoVerticalDetailFragment pager = (VideoVerticalDetailFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);

        // the next feed page, then the ad unit's product ad as the page after it
        ViewPager viewPager = pager.requireView().findViewById(acr.browser.lightning.R.id.videoVerticalPager);
        // The test reads posts after launch, so it expects the fragment to append the next page
        // and the ad row to this same list object.
        await(() -> viewPager.getAdapter().getCount() > 3 && posts.get(posts.size() - 1).isAd());
        // More than four items means at least one feed row and the ad row were appended; the row
        // before the last being a plain post shows the ad comes after the feed page.
        assertTrue(posts.size() > 4);
        assertFalse(posts.get(posts.size() - 2).isAd());
        assertEquals("News+", posts.get(posts.size() - 1).getNativeProductAdDTO().getProductMediaDTO().getProductName());

        viewPager.setCurrentItem(posts.size() - 1, false);
        // The ad page's fragment is created only after the pager settles on it, so the test polls
        // until adPage finds it with a view.
        await(() -> adPage(pager) != null);
        // an image ad: its page starts no player
        assertNull(((SimpleExoPlayerView) adPage(pager).requireView().findViewById(acr.browser.lightning.R.id.videoView)).getPlayer());
        adPage(pager).requireView().findViewById(acr.browser.lightning.R.id.iv_ad_image).performClick();
        Intent chooser = shadowOf(host).getNextStartedActivity();
        Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://news.example/", open.getDataString());
        await(() -> Integer.valueOf(1).equals(AdRoutes.clicks.get("camp-301")));
    }

    /**
     * Returns the first child fragment of the pager that has a view and an ad model, or null while
     * none exists yet, which is why callers poll it with await.
     */
    private static VideoVerticalChildDetailFrag adPage(Fragment pager) {
        for (Fragment page : pager.getChildFragmentManager().getFragments()) {
            if (page instanceof VideoVerticalChildDetailFrag && page.getView() != null
                    && ((VideoVerticalChildDetailFrag) page).getFeedModel().isAd()) {
                return (VideoVerticalChildDetailFrag) page;
            }
        }
        return null;
    }

    /**
     * The page whose left edge equals the pager's horizontal scroll is the one on screen; fail
     * throws, so the final return only satisfies the compiler.
     */
    private static View currentPage(M91AdsView adsView) {
        for (int i = 0; i < adsView.viewPager.getChildCount(); i++) {
            View page = adsView.viewPager.getChildAt(i);
            if (page.getLeft() == adsView.viewPager.getScrollX()) {
                return page;
            }
        }
        fail("no page is shown");
        return null;
    }
}
