package acr.browser.lightning.fragment;

import acr.browser.lightning.R;
import acr.browser.lightning.model.FeedLiteModel;
import acr.browser.lightning.model.SocialTabData;
import acr.browser.lightning.model.TabCardViewType;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import j.f0;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import m.b;

/**
 * Handles a feed page reply: hides progress, drops the trailing loader item, appends results and
 * refreshes the views.
 */
public final class FeedsCallback implements m.d_2<f0> {
    final FeedsInDashBoardFragmentKotlin fragment;

    FeedsCallback(FeedsInDashBoardFragmentKotlin fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(b<f0> call, Throwable t) {
        // Nothing is touched when the activity is gone or call.i() returns true.
        if (fragment.getActivity() != null && !call.i()) {
            // Requesting is cleared before the error is shown so a later scroll can request again.
            FeedsInDashBoardFragmentKotlin.access$setRequesting$p(fragment, false);
            RelativeLayout progressLayout = fragment.getProgressLayout();
            if (progressLayout != null) {
                progressLayout.setVisibility(8);
            }

            SocialTabData tabData = FeedsInDashBoardFragmentKotlin.access$getTabData$p(fragment);
            TabCardViewType viewType = tabData != null ? tabData.getTabCardViewType() : null;
            if (viewType != null) {
                // Every branch hides the same progress_bar view (8 is View.GONE), whatever the tab
                // type.
                switch (viewType) {
                    case LIST:

                        ProgressBar progressBar = (ProgressBar) fragment.findCachedView(R.id.progress_bar);
                        if (progressBar != null) {
                            progressBar.setVisibility(8);
                        }
                        break;
                    case STAGGERED:

                        progressBar = (ProgressBar) fragment.findCachedView(R.id.progress_bar);
                        if (progressBar != null) {
                            progressBar.setVisibility(8);
                        }
                        break;
                    default:

                        progressBar = (ProgressBar) fragment.findCachedView(R.id.progress_bar);
                        if (progressBar != null) {
                            progressBar.setVisibility(8);
                        }
                }
            } else {
                ProgressBar progressBar = (ProgressBar) fragment.findCachedView(R.id.progress_bar);
                if (progressBar != null) {
                    progressBar.setVisibility(8);
                }
            }

            FeedsInDashBoardFragmentKotlin.access$showErrorMessage(fragment, R.string.something_went_wrong, true);
        }
    }

    @Override
    public void onResponse(b<f0> call, m.n<f0> response) {
        if (fragment.getActivity() == null) {
            return;
        }
        SocialTabData tabData = FeedsInDashBoardFragmentKotlin.access$getTabData$p(fragment);
        TabCardViewType viewType = tabData != null ? tabData.getTabCardViewType() : null;
        if (viewType != null) {
            switch (viewType) {
                case LIST:

                    ProgressBar progressBar = (ProgressBar) fragment.findCachedView(R.id.progress_bar);
                    if (progressBar != null) {
                        progressBar.setVisibility(8);
                    }
                    break;
                case STAGGERED:

                    progressBar = (ProgressBar) fragment.findCachedView(R.id.progress_bar);
                    if (progressBar != null) {
                        progressBar.setVisibility(8);
                    }
                    break;
                default:

                    progressBar = (ProgressBar) fragment.findCachedView(R.id.progress_bar);
                    if (progressBar != null) {
                        progressBar.setVisibility(8);
                    }
            }
        } else {
            ProgressBar progressBar = (ProgressBar) fragment.findCachedView(R.id.progress_bar);
            if (progressBar != null) {
                progressBar.setVisibility(8);
            }
        }

        RelativeLayout progressLayout = fragment.getProgressLayout();
        if (progressLayout != null) {
            progressLayout.setVisibility(8);
        }

        // Cleared before parsing, so a parse failure below still lets the next page be requested.
        FeedsInDashBoardFragmentKotlin.access$setRequesting$p(fragment, false);
        if (response.a() == null) {
            FeedsInDashBoardFragmentKotlin.access$showErrorMessage(fragment, R.string.something_went_wrong, true);
        } else {
            try {
                Gson gson = new GsonBuilder().create();
                f0 body = response.a();
                if (body == null) {
                    throw new NullPointerException();
                }
                FeedLiteModel[] models = gson.fromJson(body.m(), FeedLiteModel[].class);
                ArrayList responseList = new ArrayList(Arrays.asList(models));
                ArrayList refList = FeedsInDashBoardFragmentKotlin.access$getFeedList$p(fragment);
                // The page index advances before the result is checked, so an empty page still
                // counts as a page.
                FeedsInDashBoardFragmentKotlin.access$setPageIndex$p(fragment, FeedsInDashBoardFragmentKotlin.access$getPageIndex$p(fragment) + 1);
                if (refList != null && refList.size() > 0) {
                    // A loader entry at the end of the list is removed before new items are
                    // appended.
                    if (((FeedLiteModel) refList.get(refList.size() - 1)).isLoader()) {
                        refList.remove(refList.size() - 1);
                        SocialTabData currentTabData = FeedsInDashBoardFragmentKotlin.access$getTabData$p(fragment);
                        // The adapter that gets the removal notice depends on tab type; other
                        // types get none.
                        if ((currentTabData != null ? currentTabData.getTabCardViewType() : null) == TabCardViewType.STAGGERED) {
                            RecyclerView.Adapter adapter = FeedsInDashBoardFragmentKotlin.access$getFeedAdapter$p(fragment);
                            if (adapter != null) {
                                adapter.notifyItemRemoved(refList.size() - 1);
                            }
                        } else {
                            SocialTabData listTabData = FeedsInDashBoardFragmentKotlin.access$getTabData$p(fragment);
                            if ((listTabData != null ? listTabData.getTabCardViewType() : null) == TabCardViewType.LIST) {
                                RecyclerView.Adapter adapter = FeedsInDashBoardFragmentKotlin.access$getListAdapter$p(fragment);
                                if (adapter != null) {
                                    adapter.notifyItemRemoved(refList.size() - 1);
                                }
                            }
                        }
                    }
                }

                // An empty page, or a missing feed list, sets loadingMore to true instead of
                // appending.
                if ((responseList.size() != 0) && refList != null) {
                    refList.addAll(responseList);
                } else {
                    FeedsInDashBoardFragmentKotlin.access$setLoadingMore$p(fragment, true);
                }

                String currentUrl;
                // The next-page URL wins; the tab's base API URL is used only when none is set.
                if (FeedsInDashBoardFragmentKotlin.access$getNextPageUrl$p(fragment) != null) {
                    currentUrl = FeedsInDashBoardFragmentKotlin.access$getNextPageUrl$p(fragment);
                } else {
                    SocialTabData urlTabData = FeedsInDashBoardFragmentKotlin.access$getTabData$p(fragment);
                    currentUrl = urlTabData != null ? urlTabData.getApiUrl() : null;
                }

                FeedsInDashBoardFragmentKotlin.access$setCurrentUrl$p(fragment, currentUrl);
                SocialTabData latestTabData = FeedsInDashBoardFragmentKotlin.access$getTabData$p(fragment);
                TabCardViewType latestViewType;
                if (latestTabData != null) {
                    latestViewType = latestTabData.getTabCardViewType();
                } else {
                    latestViewType = null;
                }

                // updateFeedViews receives the count of this page only, not the total list size.
                FeedsInDashBoardFragmentKotlin.access$updateFeedViews(fragment, latestViewType, responseList.size(), FeedsInDashBoardFragmentKotlin.access$getCurrentUrl$p(fragment), FeedsInDashBoardFragmentKotlin.access$getPageIndex$p(fragment));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
