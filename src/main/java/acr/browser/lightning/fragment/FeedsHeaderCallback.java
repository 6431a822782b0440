/*
 * Handles the response for the status row shown above the dashboard feed. On failure the fragment
 * still moves on to fetchFeeds. On success the body is parsed as a JSON array of
 * UserStatusHeaderDTO, stored in the fragment and shown through a StatusAdapter on the status
 * RecyclerView. A status marker tap then reloads the feed from the tapped URL at page 0, but only
 * for list or staggered tabs.
 */
package acr.browser.lightning.fragment;

import acr.browser.lightning.R;
import acr.browser.lightning.adapter.StatusAdapter;
import acr.browser.lightning.interfaces.MarkerListener;
import acr.browser.lightning.model.SocialTabData;
import acr.browser.lightning.model.TabCardViewType;
import acr.browser.lightning.model.UserStatusHeaderDTO;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FeedsHeaderCallback implements Callback<ResponseBody> {
    final FeedsInDashBoardFragmentKotlin fragment;

    FeedsHeaderCallback(FeedsInDashBoardFragmentKotlin fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A failed status request does not stop the fragment from going on to fetchFeeds.
        if (fragment.getActivity() != null) {
            fragment.fetchFeeds();
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A null body leaves the status row untouched and starts nothing further.
        if (fragment.getActivity() != null && response.body() != null) {
            try {
                Gson gson = new GsonBuilder().create();
                ResponseBody body = response.body();
                // If the body text is a JSON null, statuses is null and Arrays.asList throws; the
                // catch below logs this.
                UserStatusHeaderDTO[] statuses = gson.fromJson(body != null ? body.string() : null, UserStatusHeaderDTO[].class);
                ArrayList statusList = new ArrayList(Arrays.asList(statuses));
                // An empty status list hides the row and skips building the adapter.
                if (statusList.size() <= 0) {
                    fragment.findCachedView(R.id.recycler_viewStatus).setVisibility(View.GONE);
                    return;
                }

                // The adapter is built from the list read back through getStatusList after this
                // store.
                fragment.setStatusList(statusList);
                fragment.findCachedView(R.id.recycler_viewStatus).setVisibility(View.VISIBLE);

                FragmentActivity activity = fragment.getActivity();
                if (activity == null) {
                    throw new NullPointerException();
                }
                ArrayList adapterList = fragment.getStatusList();
                if (adapterList == null) {
                    throw new NullPointerException();
                }

                MarkerListener markerListener = new MarkerListener() {
                    // The URL is stored before the view type is checked, so on other tab types it
                    // is still kept for the next FeedsCallback response to use.
                    public void onMarkerClick(String clickUrl) {
                        FeedsHeaderCallback.this.fragment.setNextPageUrl(clickUrl);
                        SocialTabData tabData = FeedsHeaderCallback.this.fragment.getTabData();
                        // Continues only for LIST or STAGGERED tabs; any other type, or missing
                        // tab data, returns here.
                        if ((tabData != null ? tabData.getTabCardViewType() : null) != TabCardViewType.LIST) {
                            SocialTabData currentTabData = FeedsHeaderCallback.this.fragment.getTabData();
                            if ((currentTabData != null ? currentTabData.getTabCardViewType() : null)
                                    != TabCardViewType.STAGGERED) {
                                return;
                            }
                        }
                        // Paging restarts at index 0 with loading-more cleared before the tapped
                        // URL's first page is requested.
                        FeedsHeaderCallback.this.fragment.setPageIndex(0);
                        FeedsHeaderCallback.this.fragment.setLoadingMore(false);
                        String nextPageUrl = FeedsHeaderCallback.this.fragment.getNextPageUrl();
                        if (nextPageUrl == null) {
                            throw new NullPointerException();
                        }
                        FeedsHeaderCallback.this.fragment.loadFeedPage(nextPageUrl);
                    }
                };
                fragment.setStatusAdapter(new StatusAdapter(activity, adapterList, markerListener));
                RecyclerView recyclerView = (RecyclerView) fragment.findCachedView(R.id.recycler_viewStatus);
                if (recyclerView != null) {
                    recyclerView.setAdapter(fragment.getStatusAdapter());
                }
            } catch (Exception e) {
                // Any failure while parsing or wiring the adapter is only logged, with no retry
                // state and no fetchFeeds call.
                e.printStackTrace();
            }
        }
    }
}
