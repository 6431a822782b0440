/*
 * Reuses all of StaggeredFeedAdapter's binding, paging and navigation, and overrides only two
 * hooks. One is the row layout, which also makes getAdPlacement report "list". The other is the
 * listener class that ad rows get.
 */
package acr.browser.lightning.adapter;

import acr.browser.lightning.R;
import acr.browser.lightning.model.FeedLiteModel;
import acr.browser.lightning.model.SocialTabData;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.selderix.handler.AdActionHandler;

import java.util.List;

/**
 * The same feed as StaggeredFeedAdapter in a one-column list: one row per post, picture beside
 * the text.
 */
public class FeedListAdapter extends StaggeredFeedAdapter {

    public FeedListAdapter(Context context, List<FeedLiteModel> feedList, Fragment fragment, boolean fromLockScreen,
                           String apiUrl, int pageIndex, AdActionHandler adTracker, SocialTabData tabData) {
        super(context, feedList, fragment, fromLockScreen, apiUrl, pageIndex, adTracker, tabData);
    }

    /**
     * Also decides the analytics placement, since getAdPlacement compares against this layout.
     */
    @Override
    int getRowLayout() {
        return R.layout.row_feed_list;
    }

    @Override
    View.OnClickListener adClickListener(int actionType, int position) {
        return new AdClickListener(actionType, position, this);
    }
}
