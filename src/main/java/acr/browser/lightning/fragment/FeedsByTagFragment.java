/*
 * Shows a two-column staggered feed for one content sub-tag, paged from the backend and styled
 * from the FeedLiteModel passed under the "FEED_LITE_MODEL" argument. onViewCreated styles the
 * header and status bar, sets up the grid, registers a receiver for post stats and calls reload.
 * reload resets paging and calls loadFeeds, which fetches page pageIndex with Retrofit, parses it
 * with Gson, appends the items to the shared feeds list and moves to the next page. showLoader
 * keeps a loader item at the end of that list while a request is running. The receiver writes
 * like, view and comment counts back into the item at currentPosition.
 */
package acr.browser.lightning.fragment;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.R;
import acr.browser.lightning.adapter.StaggeredFeedAdapter;
import acr.browser.lightning.api.ApiClientFactory;
import acr.browser.lightning.api.BackendApi;
import acr.browser.lightning.model.FeedLiteModel;
import acr.browser.lightning.model.PostDetailStats;
import acr.browser.lightning.utils.AppUtils;
import acr.browser.lightning.utils.LocalDB;
import acr.browser.lightning.utils.StaggeredGridSpaceItemDecoration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedsByTagFragment extends AnalyticsBaseFragment {

    TextView tvTagName;
    ImageView ivTagImage;

    private FeedLiteModel tagModel;
    RecyclerView recyclerView;
    /**
     * The list handed to the adapter; reload clears it in place instead of replacing it, so the
     * adapter keeps working on the same list.
     */
    ArrayList<FeedLiteModel> feeds = new ArrayList<>();
    private StaggeredFeedAdapter adapter;
    StaggeredGridLayoutManager layoutManager;
    TextView tvErrorMessageRetryLayout;
    RelativeLayout rlRetry;
    Button btnRetry;
    ImageView ivBack;
    /**
     * loading is true from showLoader(true) until the response or failure; hasMorePages turns
     * false when a page comes back empty, and reload sets it back to true.
     */
    boolean loading, hasMorePages;
    /**
     * Zero-based page to request next; it only advances after a page that had items.
     */
    private int pageIndex = 0;
    RelativeLayout rl_progress_bar;
    RelativeLayout rlHeader;
    private String feedUrl;
    /**
     * Index of the item the stats receiver updates; it must be a valid index into feeds when a
     * broadcast arrives.
     */
    public int currentPosition = 0;

    /**
     * The intent action is the class's simple name, the same string used as the extra key in
     * onReceive.
     */
    private IntentFilter filter = new IntentFilter(PostDetailStats.class.getSimpleName());

    // Applies the stats sent back from the post detail screen to the current item
    private BroadcastReceiver statsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PostDetailStats postDetailStats = (PostDetailStats) intent.getSerializableExtra(PostDetailStats.class.getSimpleName());
            // Only an empty list is guarded against here.
            if (feeds != null && feeds.size() > 0) {

                // A like adds the current user's id to the item's set of ids; an unlike swaps in a
                // copy of the set without that id, and only when the id was present.
                if (postDetailStats.isLiked()) {
                    feeds.get(currentPosition).getUserFriendsXAuthIdSet().add(LocalDB.getInstance().getUserId(context));
                } else {
                    if (feeds.get(currentPosition).getUserFriendsXAuthIdSet().contains(LocalDB.getInstance().getUserId(context)))
                    {
                        Set<String> likeSet = new HashSet<>();
                        likeSet.addAll(feeds.get(currentPosition).getUserFriendsXAuthIdSet());
                        likeSet.remove(LocalDB.getInstance().getUserId(context));
                        feeds.get(currentPosition).setUserFriendsXAuthIdSet(likeSet);

                    }
                }

                // The counts from the detail screen overwrite the item's own values, then only
                // that row is rebound.
                feeds.get(currentPosition).setViewCount(postDetailStats.getViewCount());
                feeds.get(currentPosition).setLiked(postDetailStats.isLiked());
                feeds.get(currentPosition).setNoOfLikes(postDetailStats.getLikeCount());
                feeds.get(currentPosition).setNoOfcomments(postDetailStats.getCommentCount());
                adapter.notifyItemChanged(currentPosition);
            }
        }
    };

    /**
     * Sub-tag whose feed is loaded; it is sent with every page request.
     */
    private long subContentTagId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feeds_by_tag;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup only happens when the model argument is present; otherwise no receiver is
        // registered and nothing is loaded.
        if (getArguments() != null && getArguments().containsKey("FEED_LITE_MODEL")) {
            tagModel = (FeedLiteModel) getArguments().getSerializable("FEED_LITE_MODEL");
            // When the stored language code is "hi", in any letter case, the Hindi tag name is
            // shown.
            if (LocalDB.getInstance().getLanguage(BrowserApp.getAppContext()).getLanguage_code().equalsIgnoreCase("hi")) {
                tvTagName.setText(tagModel.getContentTagDTO().getNameHi());
            } else
                tvTagName.setText(tagModel.getContentTagDTO().getName());

            Glide.with(getActivity()).
                    load(tagModel.getContentTagDTO().getIconUrl())
                    .into(ivTagImage);

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the model's color strings must be valid colors.
            rlHeader.setBackgroundColor(Color.parseColor(tagModel.getContentTagDTO().getBgColorDark()));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The status bar is first set to bgColor, then replaced by statusBarColor when
                // that value is non-empty.
                getActivity().getWindow().setStatusBarColor(Color.parseColor(tagModel.getContentTagDTO().getBgColor()));
                if (!TextUtils.isEmpty(tagModel.getContentTagDTO().getStatusBarColor())) {
                    getActivity().getWindow().setStatusBarColor(Color.parseColor(tagModel.getContentTagDTO().getStatusBarColor()));
                }
            }

            // Two vertical columns, with the item animator turned off so loader and stats updates
            // change rows without animation.
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(null);
            for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
                recyclerView.removeItemDecorationAt(i);
            }
            // Adds 6 dp of spacing between items, converted to pixels for the current screen
            // density.
            recyclerView.addItemDecoration(new StaggeredGridSpaceItemDecoration(AppUtils.toPixels(6, getActivity().getResources().getDisplayMetrics())));
            // The sub-tag DTO's id wins when the model has one; otherwise the tag DTO's
            // contentsubTagId is used.
            if (tagModel.getContentSubTagDTO() != null) {
                subContentTagId = tagModel.getContentSubTagDTO().getId();

            } else {
                subContentTagId = tagModel.getContentTagDTO().getContentsubTagId();
            }
            // Only {subContentTagId} becomes %s, so {pageIndex} stays as literal text: with an id
            // of 42 the result is
            // "Backend/rest/channels/content/getFeedBySubContentTag/42/{pageIndex}". The adapter
            // receives this template along with the next page number.
            feedUrl = String.format("Backend/rest/channels/content/getFeedBySubContentTag/{subContentTagId}/{pageIndex}".replace("{subContentTagId}", "%s"), subContentTagId);


            // The scroll listener gets this fragment, giving it access to the paging state and to
            // loadFeeds.
            recyclerView.addOnScrollListener(new FeedsScrollListener(FeedsByTagFragment.this));
            // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts
            // from other apps are not delivered to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getActivity().registerReceiver(statsReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(statsReceiver, filter);
            }
            reload();
        }
    }

    /**
     * Returns at once when the fragment is detached. Without a network it shows an error with
     * retry and starts no request.
     */
    final void loadFeeds() {
        if (getActivity() == null) {
            return;
        }
        if (AppUtils.isNetworkAvailable(getActivity())) {
            // Sets loading and appends the loader item before the request goes out.
            showLoader(true);
            BackendApi mApiService = ApiClientFactory.getClient(getActivity().getApplicationContext()).create(BackendApi.class);
            Call<ResponseBody> call = mApiService.getFeedBySubContentTag(subContentTagId, pageIndex);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    // Callbacks can arrive after the fragment has been detached, so every UI
                    // update first checks for the activity.
                    if (getActivity() == null) {
                        return;
                    }
                    rl_progress_bar.setVisibility(View.GONE);
                    // The loader item is removed before new items are appended, so it never ends
                    // up in the middle of the list.
                    showLoader(false);
                    if (response.body() != null) {
                        ArrayList<FeedLiteModel> news = null;
                        try {
                            // The body can be read only once; a read failure goes to the
                            // IOException branch below.
                            news = new ArrayList<>(Arrays.asList(new GsonBuilder().create().fromJson(response.body().string(), FeedLiteModel[].class)));
                            feeds.addAll(news);
                            // The first page creates the adapter and passes pageIndex + 1 as the
                            // next page; later pages pass the number of new items to updateFeeds.
                            if (adapter == null) {
                                adapter = new StaggeredFeedAdapter(getActivity(), feeds, FeedsByTagFragment.this, false, feedUrl, pageIndex + 1, null, null);
                                recyclerView.setAdapter(adapter);
                            } else {
                                // If the adapter exists but the RecyclerView no longer has one, it
                                // is attached again instead of being updated.
                                if (recyclerView.getAdapter() == null) {
                                    recyclerView.setAdapter(adapter);
                                } else
                                    adapter.updateFeeds(feeds, news.size(), pageIndex + 1, feedUrl);
                            }
                            // No data from server.
                            if (news.size() == 0) {
                                hasMorePages = false;
                            } else {
                                pageIndex++;
                            }

                            // This shows only when the first page was empty, and then without a
                            // retry button.
                            if (feeds.size() == 0) {
                                showError(getActivity().getResources().getString(R.string.no_feeds_found), false);
                            }
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            rl_progress_bar.setVisibility(View.GONE);
                            showError(getActivity().getResources().getString(R.string.something_went_wrong), true);

                        }

                    } else if (response.errorBody() != null) {

                        showError(getActivity().getResources().getString(R.string.something_went_wrong), true);
                        rl_progress_bar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    if (getActivity() == null) {
                        return;
                    }
                    rl_progress_bar.setVisibility(View.GONE);
                    showLoader(false);

                    showError(getActivity().getResources().getString(R.string.something_went_wrong), true);

                }
            });

        } else {
            // No network: only the message is shown, and loading keeps its current value.
            showError(getActivity().getResources().getString(R.string.no_internet_message), true);

        }

    }

    /**
     * Resets the list, page and flags, then loads page 0; the retry button calls this too.
     */
    private void reload() {
        rlRetry.setVisibility(View.GONE);
        feeds.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();

        pageIndex = 0;
        // The full-screen progress bar covers the first load only; later pages show the loader
        // item instead.
        if (pageIndex == 0) rl_progress_bar.setVisibility(View.VISIBLE);
        hasMorePages = true;
        loading = false;
        loadFeeds();
    }

    @Override
    public void onDestroy() {
        // Matches the condition under which onViewCreated registered the receiver, so unregister
        // is only called after a registration.
        if (getActivity() != null && tagModel != null) {
            getActivity().unregisterReceiver(statsReceiver);
        }
        super.onDestroy();
    }

    /**
     * Called by the binding class for the retry button and the back arrow.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_retry:
                reload();
                break;
            case R.id.iv_back:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
        }
    }

    // Adds or removes the trailing loader item
    private void showLoader(boolean flag) {
        loading = flag;

        int last = feeds.size() - 1;
        if (flag) {
            if (last >= 0 && feeds.get(last).isLoader()) {
                return;
            }
            FeedLiteModel userNewsFeed = new FeedLiteModel();
            userNewsFeed.setLoader(true);
            feeds.add(userNewsFeed);
            if (adapter != null) {
                adapter.notifyItemInserted(last + 1);

            }

        } else {
            if (last >= 0 && feeds.get(last).isLoader()) {
                feeds.remove(last);
                if (adapter != null) {
                    adapter.notifyItemRemoved(last);
                }

            }
        }
    }


    /**
     * Shows the retry layout with the message; the retry button appears only when retry is
     * applicable. The layout stays visible until reload hides it.
     */
    private void showError(String errorMessage, boolean isRetryApplicable) {
        if (isRetryApplicable) {
            btnRetry.setVisibility(View.VISIBLE);
        } else {
            btnRetry.setVisibility(View.GONE);
        }
        rlRetry.setVisibility(View.VISIBLE);
        tvErrorMessageRetryLayout.setText(errorMessage);
    }
}
