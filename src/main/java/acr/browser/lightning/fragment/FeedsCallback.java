/*
 * Handles the result of one feed page request for the dashboard feed fragment. Either outcome
 * clears the fragment's requesting flag and hides both progress views. A failure then shows a
 * retry state. A success parses the body as a JSON array of FeedLiteModel, drops a trailing loader
 * row, appends the page to the fragment's feed list, advances the page index and asks the fragment
 * to bind the new items. Each callback first checks that the fragment still has an activity, so a
 * result that arrives after detach changes nothing.
 */
package acr.browser.lightning.fragment;

import acr.browser.lightning.R;
import acr.browser.lightning.model.FeedLiteModel;
import acr.browser.lightning.model.SocialTabData;
import acr.browser.lightning.model.TabCardViewType;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only the fragment, so every callback reads and writes the fragment's paging state
 * directly.
 */
public final class FeedsCallback implements Callback<ResponseBody> {
    final FeedsInDashBoardFragmentKotlin fragment;

    FeedsCallback(FeedsInDashBoardFragmentKotlin fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Nothing is touched when the activity is gone or the call was cancelled.
        if (fragment.getActivity() != null && !call.isCanceled()) {
            fragment.setRequesting(false);
            RelativeLayout progressLayout = fragment.getProgressLayout();
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }

            SocialTabData tabData = fragment.getTabData();
            TabCardViewType viewType = tabData != null ? tabData.getTabCardViewType() : null;
            if (viewType != null) {
                // Every branch hides the same progress_bar view, whatever the tab type.
                switch (viewType) {
                    case LIST:

                        ProgressBar progressBar = (ProgressBar) fragment.findCachedView(R.id.progress_bar);
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        break;
                    case STAGGERED:

                        progressBar = (ProgressBar) fragment.findCachedView(R.id.progress_bar);
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        break;
                    default:

                        progressBar = (ProgressBar) fragment.findCachedView(R.id.progress_bar);
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                }
            } else {
                ProgressBar progressBar = (ProgressBar) fragment.findCachedView(R.id.progress_bar);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            // This runs after the progress views are hidden, so the retry state replaces the
            // loading UI.
            fragment.showRetryState(R.string.something_went_wrong, true);
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Unlike onFailure, a cancelled call is not filtered here; only a detached fragment stops
        // processing.
        if (fragment.getActivity() == null) {
            return;
        }
        SocialTabData tabData = fragment.getTabData();
        TabCardViewType viewType = tabData != null ? tabData.getTabCardViewType() : null;
        if (viewType != null) {
            switch (viewType) {
                case LIST:

                    ProgressBar progressBar = (ProgressBar) fragment.findCachedView(R.id.progress_bar);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    break;
                case STAGGERED:

                    progressBar = (ProgressBar) fragment.findCachedView(R.id.progress_bar);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    break;
                default:

                    progressBar = (ProgressBar) fragment.findCachedView(R.id.progress_bar);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
            }
        } else {
            ProgressBar progressBar = (ProgressBar) fragment.findCachedView(R.id.progress_bar);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        RelativeLayout progressLayout = fragment.getProgressLayout();
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }

        // The flag is cleared before parsing, so a parse error still leaves the fragment free to
        // request again.
        fragment.setRequesting(false);
        // A missing body counts as a failure and shows the same retry state as onFailure.
        if (response.body() == null) {
            fragment.showRetryState(R.string.something_went_wrong, true);
        } else {
            try {
                // Malformed JSON makes fromJson throw, and the general Exception handler below
                // catches it.
                Gson gson = new GsonBuilder().create();
                ResponseBody body = response.body();
                if (body == null) {
                    throw new NullPointerException();
                }
                FeedLiteModel[] models = gson.fromJson(body.string(), FeedLiteModel[].class);
                ArrayList responseList = new ArrayList(Arrays.asList(models));
                ArrayList refList = fragment.getFeedList();
                // The index advances even for an empty page, so it counts responses received, not
                // non-empty pages.
                fragment.setPageIndex(fragment.getPageIndex() + 1);
                if (refList != null && refList.size() > 0) {
                    // A trailing loader row stands for a pending load-more item and is removed
                    // before new items are added. Example: with 11 rows, index 10 is removed, and
                    // the adapter is told about position 10, which now equals refList.size().
                    if (((FeedLiteModel) refList.get(refList.size() - 1)).isLoader()) {
                        refList.remove(refList.size() - 1);
                        SocialTabData currentTabData = fragment.getTabData();
                        // Only the adapter that matches the current view type is notified; for any
                        // other type the row is removed with no adapter notification.
                        if ((currentTabData != null ? currentTabData.getTabCardViewType() : null) == TabCardViewType.STAGGERED) {
                            RecyclerView.Adapter adapter = fragment.getFeedAdapter();
                            if (adapter != null) {
                                adapter.notifyItemRemoved(refList.size());
                            }
                        } else {
                            SocialTabData listTabData = fragment.getTabData();
                            if ((listTabData != null ? listTabData.getTabCardViewType() : null) == TabCardViewType.LIST) {
                                RecyclerView.Adapter adapter = fragment.getListAdapter();
                                if (adapter != null) {
                                    adapter.notifyItemRemoved(refList.size());
                                }
                            }
                        }
                    }
                }

                // An empty page sets the loading-more flag instead of appending. A null fragment
                // list also lands here, even when the page had items.
                if ((responseList.size() != 0) && refList != null) {
                    refList.addAll(responseList);
                } else {
                    fragment.setLoadingMore(true);
                }

                String currentUrl;
                // A next-page URL, such as one set by a status marker tap, takes priority over the
                // tab's own API URL.
                if (fragment.getNextPageUrl() != null) {
                    currentUrl = fragment.getNextPageUrl();
                } else {
                    SocialTabData urlTabData = fragment.getTabData();
                    currentUrl = urlTabData != null ? urlTabData.getApiUrl() : null;
                }

                fragment.setCurrentUrl(currentUrl);
                SocialTabData latestTabData = fragment.getTabData();
                TabCardViewType latestViewType;
                if (latestTabData != null) {
                    latestViewType = latestTabData.getTabCardViewType();
                } else {
                    latestViewType = null;
                }

                // bindFeedViews receives the count of this page only, not the total list size.
                fragment.bindFeedViews(latestViewType, responseList.size(), fragment.getCurrentUrl(), fragment.getPageIndex());
            } catch (IOException e) {
                // Reading the body can throw IOException; both handlers log the error and show the
                // same retry state.
                e.printStackTrace();
                fragment.showRetryState(R.string.something_went_wrong, true);
            } catch (Exception e) {
                e.printStackTrace();
                fragment.showRetryState(R.string.something_went_wrong, true);
            }
        }
    }
}
