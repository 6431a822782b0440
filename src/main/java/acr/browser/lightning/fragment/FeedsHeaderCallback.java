package acr.browser.lightning.fragment;

import acr.browser.lightning.R;
import acr.browser.lightning.adapter.StatusAdapter;
import acr.browser.lightning.interfaces.MarkerListener;
import acr.browser.lightning.model.SocialTabData;
import acr.browser.lightning.model.TabCardViewType;
import acr.browser.lightning.model.UserStatusHeaderDTO;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import j.f0;

import java.util.ArrayList;
import java.util.Arrays;

import m.b;

/**
 * Loads the status header row above the dashboard feeds.
 */
public final class FeedsHeaderCallback implements m.d_2<f0> {
    final FeedsInDashBoardFragmentKotlin fragment;

    FeedsHeaderCallback(FeedsInDashBoardFragmentKotlin fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(b<f0> call, Throwable t) {
        // When the header request fails, the feed fetch is started here instead.
        if (fragment.getActivity() != null) {
            FeedsInDashBoardFragmentKotlin.access$callFetchFeeds(fragment);
        }
    }

    @Override
    public void onResponse(b<f0> call, m.n<f0> response) {
        // A null a() leaves the status row untouched and starts nothing further.
        if (fragment.getActivity() != null && response.a() != null) {
            try {
                Gson gson = new GsonBuilder().create();
                f0 body = response.a();
                // A null parse result makes Arrays.asList throw, and the catch below swallows it.
                UserStatusHeaderDTO[] statuses = gson.fromJson(body != null ? body.m() : null, UserStatusHeaderDTO[].class);
                ArrayList statusList = new ArrayList(Arrays.asList(statuses));
                // An empty status list hides the row (8 is View.GONE) and skips building the
                // adapter.
                if (statusList.size() <= 0) {
                    RecyclerView statusView = (RecyclerView) fragment.findCachedView(R.id.recycler_viewStatus);
                    statusView.setVisibility(8);
                    return;
                }

                FeedsInDashBoardFragmentKotlin.access$setStatusList$p(fragment, statusList);
                RecyclerView statusView = (RecyclerView) fragment.findCachedView(R.id.recycler_viewStatus);
                // 0 is View.VISIBLE.
                statusView.setVisibility(0);

                FragmentActivity activity = fragment.getActivity();
                if (activity == null) {
                    // Like the checks below, this throws into the catch at the end, so the adapter
                    // is simply not set.
                    throw new NullPointerException();
                }
                ArrayList adapterList = FeedsInDashBoardFragmentKotlin.access$getStatusList$p(fragment);
                if (adapterList == null) {
                    throw new NullPointerException();
                }

                // A status tap reloads the feed from the tapped URL, restarting at page 0.
                MarkerListener markerListener = new MarkerListener() {
                    public void onMarkerClick(String clickUrl) {
                        FeedsInDashBoardFragmentKotlin.access$setNextPageUrl$p(FeedsHeaderCallback.this.fragment, clickUrl);
                        SocialTabData tabData = FeedsInDashBoardFragmentKotlin.access$getTabData$p(FeedsHeaderCallback.this.fragment);
                        // The reload happens only for LIST or STAGGERED tabs; a missing tab or any
                        // other type returns early.
                        if ((tabData != null ? tabData.getTabCardViewType() : null) != TabCardViewType.LIST) {
                            SocialTabData currentTabData = FeedsInDashBoardFragmentKotlin.access$getTabData$p(FeedsHeaderCallback.this.fragment);
                            if ((currentTabData != null ? currentTabData.getTabCardViewType() : null)
                                    != TabCardViewType.STAGGERED) {
                                return;
                            }
                        }
                        // Resetting page index and loadingMore before loading makes the new URL
                        // start as a fresh first page.
                        FeedsInDashBoardFragmentKotlin.access$setPageIndex$p(FeedsHeaderCallback.this.fragment, 0);
                        FeedsInDashBoardFragmentKotlin.access$setLoadingMore$p(FeedsHeaderCallback.this.fragment, false);
                        String nextPageUrl = FeedsInDashBoardFragmentKotlin.access$getNextPageUrl$p(FeedsHeaderCallback.this.fragment);
                        if (nextPageUrl == null) {
                            throw new NullPointerException();
                        }
                        FeedsInDashBoardFragmentKotlin.access$loadFeedPage(FeedsHeaderCallback.this.fragment, nextPageUrl);
                    }
                };
                FeedsInDashBoardFragmentKotlin.access$setStatusAdapter$p(fragment, new StatusAdapter(activity, adapterList, markerListener));
                RecyclerView recyclerView = (RecyclerView) fragment.findCachedView(R.id.recycler_viewStatus);
                if (recyclerView != null) {
                    recyclerView.setAdapter(FeedsInDashBoardFragmentKotlin.access$getStatusAdapter$p(fragment));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
