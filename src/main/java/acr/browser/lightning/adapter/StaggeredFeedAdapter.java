package acr.browser.lightning.adapter;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.R;
import acr.browser.lightning.activity.GenericActivityForFragment;
import acr.browser.lightning.fragment.FeedsByTagFragment;
import acr.browser.lightning.model.FeedLiteModel;
import acr.browser.lightning.model.SocialTabData;
import acr.browser.lightning.utils.AppUtils;
import acr.browser.lightning.utils.CoolFormatUtil;
import acr.browser.lightning.utils.DynamicHeightImageView;
import acr.browser.lightning.utils.LocalDB;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selderix.adresponse.ProductMediaDTO;
import com.selderix.handler.AdActionHandler;
import com.selderix.util.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed cards of a two-column grid. A card shows the post's picture, text, views and tag; tapping
 * the tag opens that tag's feed, tapping the card opens the vertical pager from that post on,
 * which goes on paging from apiUrl at pageIndex. A trailing item whose isLoader is true shows a
 * progress row across both columns.
 */
public class StaggeredFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_POST = 0;
    private static final int TYPE_LOADER = 1;

    final Context context;
    private List<FeedLiteModel> feedList;
    private final Fragment fragment;
    private final boolean fromLockScreen;
    private String apiUrl;
    private int pageIndex;
    private final AdActionHandler adTracker;
    private final SocialTabData tabData;

    public StaggeredFeedAdapter(Context context, List<FeedLiteModel> feedList, Fragment fragment, boolean fromLockScreen,
                                String apiUrl, int pageIndex, AdActionHandler adTracker, SocialTabData tabData) {
        this.context = context;
        this.feedList = feedList;
        this.fragment = fragment;
        this.fromLockScreen = fromLockScreen;
        this.apiUrl = apiUrl;
        this.pageIndex = pageIndex;
        this.adTracker = adTracker;
        this.tabData = tabData;
    }

    /**
     * newCount items were appended at the end of list; -1 (or 0) redraws everything. page is the
     * next page to load from url.
     */
    public void updateFeeds(List<FeedLiteModel> list, int newCount, int page, String url) {
        feedList = list;
        pageIndex = page;
        apiUrl = url;
        if (newCount > 0) {
            notifyItemRangeInserted(feedList.size() - newCount, newCount);
        } else {
            notifyDataSetChanged();
        }
    }

    public List<FeedLiteModel> getFeedList() {
        return feedList;
    }

    /** Told about clicks on ad cards; none when the feed was opened without one. */
    public AdActionHandler getAdTracker() {
        return adTracker;
    }

    /** Names this feed's ads in analytics: the native ad unit of its tab, as in the pagers. */
    public String getAdType() {
        return AppUtils.getAdUnitId(tabData != null ? tabData.getSocialTabType() : null);
    }

    /** Where the ad was shown, for analytics: the tab's event name (none in a tag feed). */
    public String getAdSource() {
        return tabData != null ? tabData.getEventName() : "feeds_by_tag";
    }

    /** The layout the ad row sits in, for analytics. */
    public String getAdPlacement() {
        return getRowLayout() == R.layout.row_feed_list ? "list" : "staggered";
    }

    /**
     * A tap on the ad row at position of list: logged with its source and placement, then its
     * campaign action runs (the ad rows' listeners pass viaTracker false: the tracker is told only
     * by the button, action 0).
     */
    public static void handleAdClick(StaggeredFeedAdapter adapter, int position, List<FeedLiteModel> list, boolean viaTracker,
                                     String adSource, String adPlacement) {
        BrowserApp.logEvent("ad_click_" + adSource + "_" + adPlacement);
        AndroidUtils.handleCampaignAction(adapter.context, list.get(position).getNativeProductAdDTO().getCampaignActionDTO());
    }

    /** Listener of the ad rows of this adapter (AdClickListener in the list layout). */
    View.OnClickListener adClickListener(int actionType, int position) {
        return new FeedAdClickListener(actionType, position, this);
    }

    @LayoutRes
    int getRowLayout() {
        return R.layout.row_feed_staggered;
    }

    @Override
    public int getItemViewType(int position) {
        return feedList.get(position).isLoader() ? TYPE_LOADER : TYPE_POST;
    }

    @Override
    public int getItemCount() {
        return feedList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.progressbar_item, parent, false);
            if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(true);
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return new PostViewHolder(LayoutInflater.from(context).inflate(getRowLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof PostViewHolder)) {
            return;
        }
        PostViewHolder postHolder = (PostViewHolder) holder;
        FeedLiteModel feed = feedList.get(position);
        postHolder.imageView.setRatio(feed.getWhRatio());
        if (feed.isAd()) {
            bindAd(postHolder, feed.getNativeProductAdDTO().getProductMediaDTO(), position);
            return;
        }
        Glide.with(context)
                .load(feed.getMediaUrl())
                .apply(new RequestOptions().placeholder(R.drawable.placeholder_img))
                .into(postHolder.imageView);
        postHolder.messageText.setText(feed.getMessage());
        postHolder.viewCountText.setText(CoolFormatUtil.getCoolFormat(feed.getViewCount()));
        if (feed.getContentTagDTO() != null) {
            boolean hindi = LocalDB.getInstance().getLanguage(context).getLanguage_code().equalsIgnoreCase("hi");
            postHolder.tagText.setText(hindi ? feed.getContentTagDTO().getNameHi() : feed.getContentTagDTO().getName());
            postHolder.tagText.setVisibility(View.VISIBLE);
            postHolder.tagText.setOnClickListener(v -> openTagFeed(feed));
        } else {
            postHolder.tagText.setVisibility(View.GONE);
        }
        postHolder.itemView.setOnClickListener(v -> openPost(postHolder.getAdapterPosition()));
    }

    /**
     * An ad row (a feed item carrying a NativeProductAdDTO): the product's picture and name; a tap
     * on the row runs the ad, its button (buttonLevel) goes to the AdActionHandler.
     */
    private void bindAd(PostViewHolder holder, ProductMediaDTO media, int position) {
        Glide.with(context).load(media.getMediaURL()).into(holder.imageView);
        holder.messageText.setText(media.getProductName());
        holder.viewCountText.setText(null);
        holder.tagText.setText(media.getButtonLevel());
        holder.tagText.setVisibility(Boolean.TRUE.equals(media.getButtonRequired()) ? View.VISIBLE : View.GONE);
        holder.tagText.setOnClickListener(adClickListener(0, position));
        holder.itemView.setOnClickListener(adClickListener(1, position));
    }

    private void openTagFeed(FeedLiteModel feed) {
        Intent intent = new Intent(context, GenericActivityForFragment.class);
        intent.putExtra("FRAGMENT_TO_OPEN", FeedsByTagFragment.class.getSimpleName());
        intent.putExtra("FEED_LITE_MODEL", feed);
        context.startActivity(intent);
    }

    private void openPost(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The tag feed writes the counts sent back from the pager to this post.
        if (fragment instanceof FeedsByTagFragment) {
            ((FeedsByTagFragment) fragment).currentPosition = position;
        }
        ArrayList<FeedLiteModel> posts = new ArrayList<>();
        for (FeedLiteModel feed : feedList.subList(position, feedList.size())) {
            if (!feed.isLoader()) {
                posts.add(feed);
            }
        }
        Intent intent = new Intent(context, GenericActivityForFragment.class);
        intent.putExtra("FRAGMENT_TO_OPEN", TextUtils.isEmpty(posts.get(0).getVideoUrl())
                ? "NewsVerticalDetailFragment" : "VideoVerticalDetailFragment");
        intent.putExtra("position", position);
        intent.putExtra("pageIndex", pageIndex);
        intent.putExtra("apiUrl", apiUrl);
        intent.putExtra("feedLiteModelList", posts);
        intent.putExtra("fromLockScreen", fromLockScreen);
        intent.putExtra("listSizeOne", posts.size() == 1);
        intent.putExtra("SOCIAL_TAB_DATA", tabData);
        context.startActivity(intent);
    }

    static class PostViewHolder extends RecyclerView.ViewHolder {
        final DynamicHeightImageView imageView;
        final TextView messageText;
        final TextView viewCountText;
        final TextView tagText;

        PostViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_feed_image);
            messageText = itemView.findViewById(R.id.tv_feed_message);
            viewCountText = itemView.findViewById(R.id.tv_view_count);
            tagText = itemView.findViewById(R.id.tv_tag);
        }
    }
}
