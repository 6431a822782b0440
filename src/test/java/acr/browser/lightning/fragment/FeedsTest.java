/*
 * Robolectric tests that drive the dashboard feed screens against a local backend stub, which is
 * started before each test after which sign-in and clicks are set up. Most tests go through
 * openFirstTab. It launches GenericActivityForFragment with the parent feeds fragment and polls
 * until the first child tab holds its first page. It then lays out the tab's list so that view
 * holders exist for clicks and scrolls. Assertions read the fragment's list state together with
 * the stub's request log, whose entries have the form "METHOD /path". The stopped flag records
 * whether a test has already stopped the stub itself, so that tearDown does not stop it a second
 * time.
 */
package acr.browser.lightning.fragment;

import static acr.browser.lightning.bottomsheet.SocialSteps.await;
import static acr.browser.lightning.bottomsheet.SocialSteps.idle;
import static acr.browser.lightning.bottomsheet.SocialSteps.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.MainActivity;
import acr.browser.lightning.R;
import acr.browser.lightning.activity.GenericActivityForFragment;
import acr.browser.lightning.bottomsheet.SocialSteps;
import acr.browser.lightning.model.FeedLiteModel;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stub.BackendStub;
import stub.FeedRoutes;

/**
 * Social feeds: the tabs, a tab's pages, its status strip, view counts, its retry state,
 * and the feed of one tag.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {

    /**
     * Started in setUp and stopped in tearDown. Its log and holds(...) are what the tests inspect
     * on the server side.
     */
    private BackendStub stub;
    /**
     * Set only by the retry-state test, right after it stops the stub itself.
     */
    private boolean stopped;
    /**
     * Assigned only in openFirstTab. openTagFeed reads it through shadowOf to find the started
     * intent, so openTagFeed must run after openFirstTab.
     */
    private GenericActivityForFragment activity;

    /**
     * Runs before every test, so each test gets a new stub and a signed-in state with clicks
     * enabled.
     */
    @Before
    public void setUp() throws Exception {
        stub = BackendStub.start();
        SocialSteps.signIn();
        SocialSteps.enableClicks();
    }

    @After
    public void tearDown() {
        // Skips the stop when the test already stopped the stub.
        if (!stopped) {
            stub.stop();
        }
    }

    /**
     * GenericActivityForFragment picks the fragment from the FRAGMENT_TO_OPEN extra, given as the
     * class's simple name. The zoom test checks the same extra against "ImageZoomViewFragment".
     */
    private static Intent intentFor(String fragment) {
        Intent intent = new Intent(BrowserApp.getAppContext(), GenericActivityForFragment.class);
        intent.putExtra("FRAGMENT_TO_OPEN", fragment);
        return intent;
    }

    /**
     * Shows the dashboard's feeds and waits for the first page of the first tab (Trending, two
     * columns): ten posts and the ad row the stand-in mixes in after the third.
     */
    private FeedsInDashBoardFragmentKotlin openFirstTab() {
        activity = Robolectric.buildActivity(GenericActivityForFragment.class,
                intentFor(FeedsInDashboardParentFragmentKotlin.class.getSimpleName())).setup().get();
        Fragment parent = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // A one-element array lets the polling lambda hand back the fragment it found, because a
        // lambda may capture only effectively final locals.
        FeedsInDashBoardFragmentKotlin[] tab = {null};
        await(() -> {
            List<Fragment> tabs = parent.getChildFragmentManager().getFragments();
            // Early polls can find no child fragments yet, so an empty list gives null and the
            // wait keeps going.
            tab[0] = tabs.isEmpty() ? null : (FeedsInDashBoardFragmentKotlin) tabs.get(0);
            // The count 11 is ten posts plus the ad row. A non-null status adapter means the
            // status strip is bound as well.
            return tab[0] != null && tab[0].getFeedList().size() == 11 && tab[0].getStatusAdapter() != null;
        });
        // Without a layout pass the RecyclerView creates no view holders, and the later
        // findViewHolderForAdapterPosition calls and scrolls depend on them.
        layout(recycler(tab[0]), 400);
        return tab[0];
    }

    private static RecyclerView recycler(Fragment fragment) {
        // requireView throws if the fragment's view has not been created yet.
        return fragment.requireView().findViewById(R.id.recycler_view);
    }

    /**
     * Keeps list order, so callers can compare a prefix such as the first three ids.
     */
    private static List<String> postIds(List<FeedLiteModel> feeds) {
        List<String> ids = new ArrayList<>();
        for (FeedLiteModel feed : feeds) {
            ids.add(feed.getPostId());
        }
        return ids;
    }

    @Test
    public void theTabsAreShownAndScrollingToTheEndLoadsTheSecondPage() {
        FeedsInDashBoardFragmentKotlin tab = openFirstTab();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Videos", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.textView)).getText().toString());
        assertEquals("501", tab.getFeedList().get(0).getPostId());

        // Scrolling 5000 px pushes the list to its end, which loads the next page. 11 more items
        // bring the size to 22. The wait also requires item 21 to be a real post and not a loader
        // row.
        recycler(tab).scrollBy(0, 5000);
        await(() -> tab.getFeedList().size() == 22 && !tab.getFeedList().get(21).isLoader());
        assertEquals("520", tab.getFeedList().get(21).getPostId());
        // The path ends in the page index, which is 1 here, while first pages are requested as /0.
        assertTrue(stub.log.contains("GET /Backend/rest/social/feed/trending/1"));
    }

    @Test
    public void aTurnedDashboardKeepsOneFeedsScreen() {
        // recreate() tears the activity down and builds it again as a configuration change would,
        // which is where duplicate fragments could appear in the container.
        ActivityController<MainActivity> dashboard = Robolectric.buildActivity(MainActivity.class).setup();
        dashboard.recreate();
        // Lets pending fragment transactions run before the fragments are counted.
        idle(100);
        assertEquals(1, dashboard.get().getSupportFragmentManager().getFragments().stream()
                .filter(tab -> tab.getId() == R.id.dashboard_container).count());
    }

    @Test
    public void tappingAStatusReloadsTheFeedFromItsClickUrl() {
        FeedsInDashBoardFragmentKotlin tab = openFirstTab();
        RecyclerView statuses = tab.requireView().findViewById(R.id.recycler_viewStatus);
        // The status strip is a separate RecyclerView and needs its own layout pass before its
        // first holder can be clicked.
        layout(statuses, 100);
        statuses.findViewHolderForAdapterPosition(0).itemView.performClick();
        // All three conditions must hold: the click URL's page 0 was requested, the list is
        // refilled to 11, and requesting is false, so the reload has finished.
        await(() -> stub.log.contains("GET /Backend/rest/social/feed/trending-funny/0") && tab.getFeedList().size() == 11
                && !tab.getRequesting());
        // The stub's answer for this URL begins with 501 and then 503, so 503 in second place
        // shows the list was replaced by the new answer.
        assertEquals("501", tab.getFeedList().get(0).getPostId());
        assertEquals("503", tab.getFeedList().get(1).getPostId());
    }

    @Test
    public void aPostKeptOnScreenRaisesItsViewCount() {
        FeedsInDashBoardFragmentKotlin tab = openFirstTab();
        RecyclerView list = recycler(tab);
        // A one-pixel smooth scroll followed by the wait for SCROLL_STATE_IDLE puts the list
        // through a scroll and brings it back to rest. idle(2500) then advances time before the
        // log is polled.
        list.smoothScrollBy(0, 1);
        await(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        idle(2500);
        await(() -> stub.log.stream().anyMatch(line -> line.startsWith("PUT /Backend/rest/content/increaseViewCount/")));
        String line = stub.log.stream().filter(l -> l.startsWith("PUT /Backend/rest/content/increaseViewCount/")).findFirst().get();
        // Takes the last path segment. For example, "PUT
        // /Backend/rest/content/increaseViewCount/503" gives "503", and the expected count is then
        // 100 + 503 - 501 + 1 = 103.
        String postId = line.substring(line.lastIndexOf('/') + 1);
        // The app shows nothing of the answer, so wait on the stand-in's state, read under its lock.
        await(() -> stub.holds(() -> FeedRoutes.viewCount(postId) == 100 + Long.parseLong(postId) - 501 + 1));
    }

    @Test
    public void withTheStandInStoppedTheTabShowsItsRetryState() {
        FeedsInDashBoardFragmentKotlin tab = openFirstTab();
        // Stopping the stub makes the refresh below fail. stopped is set right away so that
        // tearDown does not stop it again.
        stub.stop();
        stopped = true;
        tab.onRefresh();
        await(() -> tab.requireView().findViewById(R.id.rl_retry).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tab.requireView().findViewById(R.id.btn_retry).getVisibility());
        assertEquals(tab.getString(R.string.something_went_wrong),
                ((TextView) tab.requireView().findViewById(R.id.tv_error_message_retry_layout)).getText().toString());
        // After the failed refresh the list is empty as well as showing the retry layout.
        assertEquals(0, tab.getFeedList().size());
    }

    /** Opens the feed of the tag of the tab's second post. */
    private FeedsByTagFragment openTagFeed(FeedsInDashBoardFragmentKotlin tab) {
        // Position 1 is the tab's second post. Clicking its tag starts an activity, which the
        // activity's shadow records.
        recycler(tab).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_tag).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Replays the recorded intent in a new GenericActivityForFragment so that the tag fragment
        // is actually created.
        GenericActivityForFragment tagActivity = Robolectric.buildActivity(GenericActivityForFragment.class, intent).setup().get();
        FeedsByTagFragment tagFeed = (FeedsByTagFragment) tagActivity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The tag feed also loads 11 items, and loading must be false so that the page is
        // complete.
        await(() -> tagFeed.feeds.size() == 11 && !tagFeed.loading);
        return tagFeed;
    }

    @Test
    public void aPostsTagOpensTheFeedOfThatTag() {
        FeedsByTagFragment tagFeed = openTagFeed(openFirstTab());
        assertEquals("कॉमेडी", tagFeed.tvTagName.getText().toString());
        // The stub's tag feed begins with 502, 504 and 506, so this order differs from the tab's,
        // which begins with 501.
        assertEquals(postIds(tagFeed.feeds).subList(0, 3), List.of("502", "504", "506"));
        assertTrue(stub.log.contains("GET /Backend/rest/channels/content/getFeedBySubContentTag/72/0"));
    }

    /** Taps the ad row at position 3 of a feed's list and returns the link its campaign action opens. */
    private static String tapAdRow(RecyclerView list) {
        // A height of 1600 lays out enough rows to give position 3, the ad row, a view holder.
        layout(list, 1600);
        View row = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("News+", ((TextView) row.findViewById(R.id.tv_feed_message)).getText().toString());
        row.performClick();
        // The tap starts a chooser that the application's shadow records, not the activity's.
        // EXTRA_INTENT carries the wrapped intent, whose data string is the campaign link.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString();
    }

    @Test
    public void aTabAndATagFeedShowTheAdServersAdRowAndATapRunsItsCampaign() {
        FeedsInDashBoardFragmentKotlin tab = openFirstTab();
        assertEquals("https://news.example/", tapAdRow(recycler(tab)));
        // The ad's image request shows that the ad row loaded its media from the stub.
        await(() -> stub.log.contains("GET /ads/media/news.png"));
        // The tag feed places its ad row at position 3 too, so the same helper and the same
        // expected link apply.
        assertEquals("https://news.example/", tapAdRow(openTagFeed(tab).recyclerView));
    }
}
