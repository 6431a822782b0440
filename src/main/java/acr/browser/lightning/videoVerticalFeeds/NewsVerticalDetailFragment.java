/*
 * Shows a vertically paged feed of news items and keeps extending it from a backend URL.
 * onViewCreated reads the arguments, builds a pager adapter over the same feedModels list that
 * fetchFeed later appends to, and wires a page listener that calls fetchFeed when the reader nears
 * the end. Each successful fetch advances pageIndex, refreshes the adapter and asks the native ad
 * loader for an ad, and onNativeAdLoaded then appends an ad item to the end of that same list. The
 * flags loading and canLoadMore gate fetching, and failures show a retry panel whose button
 * restarts the fetch.
 */
package acr.browser.lightning.videoVerticalFeeds;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.R;
import acr.browser.lightning.api.ApiClientFactory;
import acr.browser.lightning.api.BackendApi;
import acr.browser.lightning.model.FeedLiteModel;
import acr.browser.lightning.model.NativeProductAdDTO;
import acr.browser.lightning.model.SocialTabData;
import acr.browser.lightning.utils.AppUtils;
import acr.browser.lightning.utils.CommonUtils;
import acr.browser.lightning.utils.LocalDB;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selderix.adresponse.CampaignActionDTO;
import com.selderix.adresponse.ProductMediaDTO;
import com.selderix.e.NativeAdListener;
import com.selderix.e.NativeAdLoader;

import okhttp3.ResponseBody;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NewsVerticalDetailFragment extends Fragment implements NativeAdListener {
    /**
     * Maps view ids to looked-up views for findViewCached; it is emptied in onDestroyView so views
     * from a destroyed hierarchy are not handed out later.
     */
    private HashMap viewCache;
    private NewsVerticalPagerAdapter pagerAdapter;
    private RelativeLayout progressLayout;
    private RelativeLayout retryLayout;
    private TextView errorMessageView;
    private Button retryButton;
    /**
     * Collects each ad delivered to onNativeAdLoaded; the pager shows separate FeedLiteModel
     * wrappers, not these objects.
     */
    private ArrayList<NativeProductAdDTO> nativeAds;
    private String adUnitId;
    private View rootView;
    /**
     * Stays -1 until the arguments are read; it is incremented after each successful response,
     * including an empty one, and substituted into {pageIndex} URLs.
     */
    private int pageIndex = -1;
    private SocialTabData socialTabData;
    /**
     * Same list instance the pager adapter reads, so appending here and calling
     * notifyDataSetChanged adds pages; it is null when the argument is not an ArrayList.
     */
    private ArrayList<FeedLiteModel> feedModels;
    private String apiUrl;
    /**
     * When the arguments say the list holds one item, a fetch starts at once in onViewCreated and
     * the flag is then cleared.
     */
    private boolean singleItemList;
    private int currentPosition;
    /**
     * True while a request is in flight; onPageSelected checks it so a second fetch is not started
     * on top of the first.
     */
    private boolean loading;
    /**
     * Receives only downloaded items, never the initial argument list or ad items.
     */
    private List<FeedLiteModel> feedList = new ArrayList<>();
    /**
     * Cleared when a response holds an empty array, which stops prefetching; only the retry button
     * sets it again.
     */
    private boolean canLoadMore = true;
    private NativeAdLoader nativeAdLoader;
    /**
     * Mirrors the stored coach-mark preference and is switched off once the reader moves past the
     * hint.
     */
    private boolean coachMarkVisible;

    /**
     * Builds the request URL from apiUrl and enqueues it. It does nothing while detached from an
     * activity, and when offline it shows the no-internet message instead.
     */
    private final void fetchFeed() {
        if(getActivity() != null) {
            if(AppUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
                this.loading = true;
                String url;

                // The API URL carries either a last-post-id or a page-index placeholder
                Boolean hasLastPostPlaceholder = this.apiUrl != null ? (StringsKt.contains(this.apiUrl, "lastPostRecievedId", false)) : null;
                // A null apiUrl leaves hasLastPostPlaceholder null, so throw null raises a
                // NullPointerException here.
                if(hasLastPostPlaceholder == null) {
                    throw null;
                }
                // The last-post form uses the id of the final item in feedModels that has one.
                // Ad items appended at the end carry no post id and are skipped.
                if(hasLastPostPlaceholder) {
                    String lastPostId = null;
                    ArrayList<FeedLiteModel> models = this.feedModels;
                    if(models != null) {
                        for(int i = models.size() - 1; i >= 0 && lastPostId == null; i--) {
                            FeedLiteModel feedLiteModel = models.get(i);
                            if(feedLiteModel != null)
                                lastPostId = feedLiteModel.getPostId();
                        }

                    }
                    // The placeholder becomes %s and is filled with the id parsed as a long, so id
                    // "1050" yields "1050" in the URL. With no id found, %s prints "null", and
                    // Long.parseLong throws NumberFormatException for a non-numeric id.
                    String modifiedApiUrl = StringsKt.replace(String.valueOf(this.apiUrl), "{lastPostRecievedId}", "%s", false);
                    Object[] params = new Object[]{lastPostId != null ? Long.parseLong(lastPostId) : null};
                    url = String.format(modifiedApiUrl, Arrays.copyOf(params, params.length));
                } else {
                    // For example, "...?page={pageIndex}" with pageIndex 2 gives "...?page=2".
                    // pageIndex only advances on success, so a failed request is retried for the
                    // same page.
                    String modifiedApiUrl = StringsKt.replace(String.valueOf(this.apiUrl), "{pageIndex}", "%s", false);
                    Object[] params = new Object[]{(long) this.pageIndex};
                    url = String.format(modifiedApiUrl, Arrays.copyOf(params, params.length));
                }

                ApiClientFactory.getClient(getActivity())
                        .create(BackendApi.class)
                        .fetchUrl(url).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Each callback first checks getActivity() so nothing touches views once
                        // the fragment is detached.
                        if(NewsVerticalDetailFragment.this.getActivity() != null) {
                            NewsVerticalDetailFragment.this.loading = false;
                            if(NewsVerticalDetailFragment.this.getProgressLayout() != null)
                                NewsVerticalDetailFragment.this.getProgressLayout().setVisibility(View.GONE);
                            NewsVerticalDetailFragment.this.showErrorState(CommonUtils.Companion.getLocalizedString(
                                    NewsVerticalDetailFragment.this.getActivity(),
                                    R.string.something_went_wrong
                            ), true);
                        }
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if(NewsVerticalDetailFragment.this.getActivity() != null) {
                            NewsVerticalDetailFragment.this.loading = false;
                            if(NewsVerticalDetailFragment.this.getProgressLayout() != null) {
                                NewsVerticalDetailFragment.this.getProgressLayout().setVisibility(View.GONE);
                            }
                            // Retrofit only fills body() for a successful status, so this branch
                            // handles 2xx replies; other replies fall through to the errorBody
                            // check below.
                            if(response.body() != null) {
                                try {
                                    Gson gson = new GsonBuilder().create();
                                    ResponseBody body = response.body();
                                    if(body != null) {
                                        // The body must be a JSON array of FeedLiteModel; a parse
                                        // or read failure lands in the catch and shows the retry
                                        // panel.
                                        FeedLiteModel[] feedLiteModels = gson.fromJson(body.string(), FeedLiteModel[].class);
                                        List<FeedLiteModel> dowloadedFeedModels = Arrays.asList(Arrays.copyOf(feedLiteModels, feedLiteModels.length));
                                        final ArrayList<FeedLiteModel> stateList = new ArrayList<>(dowloadedFeedModels);
                                        NewsVerticalDetailFragment.this.pageIndex += 1;
                                        // An empty page means the feed is exhausted, so further
                                        // prefetching stops until the retry button resets the
                                        // flag.
                                        if(stateList.size() == 0) {
                                            NewsVerticalDetailFragment.this.canLoadMore = false;
                                        }
                                        // Appending to feedModels is what the adapter sees;
                                        // feedList keeps a separate record of downloaded items
                                        // only.
                                        if(NewsVerticalDetailFragment.this.feedModels != null) {
                                            NewsVerticalDetailFragment.this.feedModels.addAll(stateList);
                                        }
                                        if(NewsVerticalDetailFragment.this.feedList != null) {
                                            NewsVerticalDetailFragment.this.feedList.addAll(stateList);
                                        }
                                        if(NewsVerticalDetailFragment.this.pagerAdapter != null) {
                                            NewsVerticalDetailFragment.this.pagerAdapter.notifyDataSetChanged();
                                        }
                                        // One ad request is made per successful page. Its result
                                        // arrives via onNativeAdLoaded, which appends the ad after
                                        // these items.
                                        NativeAdLoader nativeAdLoader = NewsVerticalDetailFragment.this.getNativeAdLoader();
                                        if(nativeAdLoader != null) {
                                            nativeAdLoader.loadAd();
                                        }
                                        return;
                                    }
                                    throw null;
                                } catch(Exception e) {
                                    e.printStackTrace();
                                    NewsVerticalDetailFragment.this.showErrorState(CommonUtils.Companion.getLocalizedString(
                                            NewsVerticalDetailFragment.this.getActivity(),
                                            R.string.something_went_wrong
                                    ), true);
                                    return;
                                }
                            }
                            // For a non-2xx reply the error body goes to AppUtils.handleErrorBody
                            // first; both branches then show the same generic message.
                            if(response.errorBody() != null) {
                                AppUtils.handleErrorBody(NewsVerticalDetailFragment.this.getActivity(), response);
                                NewsVerticalDetailFragment.this.showErrorState(CommonUtils.Companion.getLocalizedString(
                                        NewsVerticalDetailFragment.this.getActivity(),
                                        R.string.something_went_wrong
                                ), true);
                            } else {
                                NewsVerticalDetailFragment.this.showErrorState(CommonUtils.Companion.getLocalizedString(
                                        NewsVerticalDetailFragment.this.getActivity(),
                                        R.string.something_went_wrong
                                ), true);
                            }
                        }
                    }
                });
            } else {
                // Offline: the spinner is hidden and the no-internet message is shown with a retry
                // button, and no request is made.
                this.loading = false;
                if(this.progressLayout != null)
                    this.progressLayout.setVisibility(View.GONE);
                this.showErrorState(CommonUtils.Companion.getLocalizedString(
                        this.getActivity(),
                        R.string.oops_no_internet
                ), true);
            }

        }
    }

    /**
     * Shows or hides the retry button according to isShowRetry, reveals the retry panel and sets
     * its message; every caller in this class passes true.
     */
    private void showErrorState(String errorMessage, boolean isShowRetry) {
        if(isShowRetry && this.retryButton != null) {
            this.retryButton.setVisibility(View.VISIBLE);
        } else if (!isShowRetry && this.retryButton != null) {
            this.retryButton.setVisibility(View.GONE);
        }

        if(this.retryLayout != null) {
            this.retryLayout.setVisibility(View.VISIBLE);
        }

        if (this.errorMessageView != null) {
            this.errorMessageView.setText(errorMessage);
        }
    }

    public final String getAdUnitId() {
        return this.adUnitId;
    }

    public final int getCurrentPosition() {
        return this.currentPosition;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the retry, error and progress views are kept in fields. Other views are found later
        // through findViewCached, which needs getView() to be set.
        this.rootView = inflater.inflate(R.layout.news_vertical_pager, container, false);
        View view = this.rootView;
        this.retryLayout = view != null? (RelativeLayout) view.findViewById(R.id.rl_retry) : null;
        this.retryButton = view != null? (Button) view.findViewById(R.id.btn_retry) : null;
        this.errorMessageView = view != null? (TextView) view.findViewById(R.id.tv_error_message_retry_layout) : null;
        this.progressLayout = view != null? (RelativeLayout) view.findViewById(R.id.rl_progress_bar) : null;

        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = this.getArguments();
        // Missing arguments end in a NullPointerException via throw null.
        if(args == null) {
            throw null;
        }
        // getInt returns 0 when "pageIndex" is absent, so the first URL then asks for page 0.
        this.pageIndex = args.getInt("pageIndex");
        this.apiUrl = args.getString("apiUrl");

        Serializable serializable = args.getSerializable("feedLiteModelList");
        this.feedModels = (ArrayList<FeedLiteModel>) (serializable instanceof ArrayList ? serializable : null);

        this.singleItemList = args.getBoolean("listSizeOne");

        serializable = args.getSerializable("SOCIAL_TAB_DATA");
        this.socialTabData = (SocialTabData)(serializable instanceof SocialTabData ? serializable : null);

        // The fetch is enqueued before the adapter and ad loader below are assigned, which is why
        // the response handler null-checks both.
        if (this.singleItemList) {
            this.fetchFeed();
            this.singleItemList = false;
        }

        // A null socialTabData passes null as the tab type to AppUtils.getAdUnitId.
        this.adUnitId = AppUtils.getAdUnitId(this.socialTabData != null ? this.socialTabData.getSocialTabType() : null);
        FragmentActivity activity = this.getActivity();
        if(activity == null) {
            throw null;
        }
        // The ad loader needs a non-null activity and ad unit id, so either being null raises a
        // NullPointerException before it is built.
        if(this.adUnitId == null) {
            throw null;
        }

        this.nativeAdLoader = new NativeAdLoader(activity, this.adUnitId, this);
        FragmentManager fragmentManager = this.getChildFragmentManager();
        // The adapter gets the feedModels reference, not a copy, and the "News" tag selects news
        // child pages.
        this.pagerAdapter = new NewsVerticalPagerAdapter(fragmentManager, this.feedModels, "News");
        VerticalViewPager1 pagerLayout = (VerticalViewPager1) this.findViewCached(R.id.videoVerticalPager);
        if(pagerLayout != null) {
            pagerLayout.setAdapter(this.pagerAdapter);
        }

        // Baseline for the swipe-direction events in onPageSelected; unlike the lines above, this
        // cast is not null-checked.
        this.currentPosition = ((VerticalViewPager1) this.findViewCached(R.id.videoVerticalPager)).getCurrentItem();
        BrowserApp.logEvent("vertical_news_open");
        // Both hint arrows start hidden; only the up arrow is shown, with its animation, when the
        // stored coach-mark flag is set.
        View arrowUp = this.findViewCached(R.id.iv_arrow_up);
        if(arrowUp != null) {
            arrowUp.setVisibility(View.GONE);
        }

        View arrowDown = this.findViewCached(R.id.iv_arrow_down);
        if(arrowDown != null) {
            arrowDown.setVisibility(View.GONE);
        }

        this.coachMarkVisible = LocalDB.getInstance().toShowVerticalVideoCoachMark(BrowserApp.getAppContext());
        if (this.coachMarkVisible) {
            View upArrow = this.findViewCached(R.id.iv_arrow_up);
            if (upArrow != null) {
                upArrow.setVisibility(View.VISIBLE);
                View downArrow = this.findViewCached(R.id.iv_arrow_down);
                if(downArrow != null) {
                    downArrow.setVisibility(View.GONE);
                }

                AppUtils.swipeUpAnimate(upArrow);
            }
        }

        VerticalViewPager1 pager = (VerticalViewPager1) this.findViewCached(R.id.videoVerticalPager);
        if(pager != null)
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageSelected(int position) {
                    // At position 1 the up hint is swapped for an animated down hint. Landing on
                    // any other page clears both and stores false in LocalDB, which ends the coach
                    // mark.
                    if (NewsVerticalDetailFragment.this.coachMarkVisible) {
                        if (position == 1) {
                            View upArrow = NewsVerticalDetailFragment.this.findViewCached(R.id.iv_arrow_up);
                            if (upArrow != null) {
                                upArrow.clearAnimation();
                            }

                            upArrow = NewsVerticalDetailFragment.this.findViewCached(R.id.iv_arrow_up);
                            if (upArrow != null) {
                                upArrow.setVisibility(View.GONE);
                            }

                            View downArrow = NewsVerticalDetailFragment.this.findViewCached(R.id.iv_arrow_down);
                            if (downArrow != null) {
                                downArrow.setVisibility(View.VISIBLE);
                                AppUtils.swipeDownAnimate(downArrow);
                            }
                        } else {
                            View arrow = NewsVerticalDetailFragment.this.findViewCached(R.id.iv_arrow_down);
                            if (arrow != null) {
                                arrow.clearAnimation();
                            }

                            arrow = NewsVerticalDetailFragment.this.findViewCached(R.id.iv_arrow_up);
                            if (arrow != null) {
                                arrow.clearAnimation();
                            }

                            arrow = NewsVerticalDetailFragment.this.findViewCached(R.id.iv_arrow_down);
                            if (arrow != null) {
                                arrow.setVisibility(View.GONE);
                            }

                            arrow = NewsVerticalDetailFragment.this.findViewCached(R.id.iv_arrow_up);
                            if (arrow != null) {
                                arrow.setVisibility(View.GONE);
                            }

                            NewsVerticalDetailFragment.this.coachMarkVisible = false;
                            LocalDB.getInstance().setShowVerticalVideoCoachMark(BrowserApp.getAppContext(), NewsVerticalDetailFragment.this.coachMarkVisible);
                        }
                    }

                    // Prefetch threshold: with 10 items, position > 6 holds for positions 7 to 9,
                    // which starts a fetch unless one is running or an empty page stopped loading.
                    if (position > NewsVerticalDetailFragment.this.feedModels.size() - 4 && !NewsVerticalDetailFragment.this.loading && NewsVerticalDetailFragment.this.canLoadMore) {
                        NewsVerticalDetailFragment.this.fetchFeed();
                    }

                    // Compares against the previous page before overwriting it: a lower index logs
                    // swipe_up and a higher one logs swipe_down.
                    if (NewsVerticalDetailFragment.this.currentPosition > position) {
                        BrowserApp.logEvent("vertical_news_swipe_up");
                    } else if (NewsVerticalDetailFragment.this.currentPosition < position) {
                        BrowserApp.logEvent("vertical_news_swipe_down");
                    }

                    NewsVerticalDetailFragment.this.currentPosition = position;
                }
            });
        if(this.retryButton != null) {
            this.retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The panel is hidden and the spinner shown before fetchFeed so the retry's
                    // progress is visible.
                    if (NewsVerticalDetailFragment.this.retryLayout != null) {
                        NewsVerticalDetailFragment.this.retryLayout.setVisibility(View.GONE);
                    }
                    // Resets both gates so a fetch can start again even after an empty page had
                    // stopped loading.
                    NewsVerticalDetailFragment.this.loading = false;
                    NewsVerticalDetailFragment.this.canLoadMore = true;
                    if (NewsVerticalDetailFragment.this.getProgressLayout() != null) {
                        NewsVerticalDetailFragment.this.getProgressLayout().setVisibility(View.VISIBLE);
                    }
                    NewsVerticalDetailFragment.this.fetchFeed();
                }
            });
        }
    }

    public final NativeAdLoader getNativeAdLoader() {
        return this.nativeAdLoader;
    }

    public final RelativeLayout getProgressLayout() {
        return this.progressLayout;
    }

    public final void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * A load failure or click-notify failure also sends an analytics event suffixed with the ad
     * unit id; the other notifications only write to the ad log.
     */
    @Override
    public void onNativeAdFailed() {
        AppUtils.printAdLog("onNativeAdFailed");
        BrowserApp.logEvent("on_ad_failed_".concat(String.valueOf(adUnitId)));
    }

    @Override
    public void onImpressionNotifyFailed() {
        AppUtils.printAdLog("onImpressionNotifyFailed");
    }

    @Override
    public void onImpressionNotified() {
        AppUtils.printAdLog("onImpressionNotified");
    }

    @Override
    public void onClickNotifyFailed() {
        AppUtils.printAdLog("onClickNotifyFailed");
        BrowserApp.logEvent("on_ad_click_notify_failed_".concat(String.valueOf(adUnitId)));
    }

    @Override
    public void onClickNotified() {
        AppUtils.printAdLog("onClickNotified");
    }

    @Override
    public void onNativeAdLoaded(ProductMediaDTO nativeProductAd, CampaignActionDTO actionDTO) {
        AppUtils.printAdLog("onNativeAdLoaded");
        BrowserApp.logEvent("on_ad_loaded_".concat(String.valueOf(adUnitId)));
        // An ad arriving after detach is logged but neither stored nor shown.
        if(this.getActivity() == null) {
            return;
        }

        NativeProductAdDTO nativeAdDto = new NativeProductAdDTO();
        nativeAdDto.setCampaignActionDTO(actionDTO);
        nativeAdDto.setProductMediaDTO(nativeProductAd);
        ArrayList<NativeProductAdDTO> ads = this.nativeAds;
        if(ads == null) {
            // The list is created with its first ad, and later ads are appended.
            this.nativeAds = CollectionsKt.arrayListOf(new NativeProductAdDTO[]{nativeAdDto});
        } else if(ads != null) {
            ads.add(nativeAdDto);
        }

        // The pager item gets its own NativeProductAdDTO that holds the same media and action
        // objects as the stored ad.
        FeedLiteModel feedAds = new FeedLiteModel();
        feedAds.setAd(true);
        feedAds.setNativeProductAdDTO(new NativeProductAdDTO());
        NativeProductAdDTO feedAdDto = feedAds.getNativeProductAdDTO();
        feedAdDto.setProductMediaDTO(nativeAdDto.getProductMediaDTO());
        feedAdDto = feedAds.getNativeProductAdDTO();
        feedAdDto.setCampaignActionDTO(nativeAdDto.getCampaignActionDTO());
        ArrayList<FeedLiteModel> models = this.feedModels;
        if(models != null) {
            // Adding at size() places the ad after the last loaded item, and the notify adds it as
            // a new page.
            models.add(models.size(), feedAds);
            if(this.pagerAdapter != null) {
                this.pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the cached view for id, otherwise looks it up under getView() and stores it. It
     * returns null when there is no fragment view. A null lookup is stored but still counts as a
     * miss, so it is retried next time.
     */
    public View findViewCached(int id) {
        if(viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);

        if(view == null) {
            if(this.getView() == null) {
                return null;
            } else {
                view = getView().findViewById(id);
                viewCache.put(id, view);
            }
        }

        return view;
    }

    public void clearViewCache() {
        if(viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views cached from the old hierarchy would be stale if the view is recreated, so the
        // cache is emptied here.
        clearViewCache();
    }
}
