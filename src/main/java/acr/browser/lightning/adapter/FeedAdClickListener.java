/*
 * Routes a click on an ad item of a StaggeredFeedAdapter down one of two paths, chosen by an
 * action code fixed at construction. Code 0 logs two analytics events. It then passes the ad
 * tracker the campaign action and campaign id of the feed item at the stored position. Code 1
 * delegates to StaggeredFeedAdapter.handleAdClick with the adapter's feed list, ad source and
 * placement.
 */
package acr.browser.lightning.adapter;

import acr.browser.lightning.BrowserApp;

import android.view.View;

import com.selderix.handler.AdActionHandler;

public final class FeedAdClickListener implements View.OnClickListener {

    /**
     * 0 selects tracker reporting and 1 selects the adapter's own click handling.
     */
    public final int actionType;
    public final int position;
    /**
     * Cast to StaggeredFeedAdapter in both branches, so it must be one.
     */
    public final Object owner;

    public FeedAdClickListener(int actionType, int position, Object owner) {
        this.actionType = actionType;
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0: {
                BrowserApp.logEvent("ads_click_by_video_list");
                BrowserApp.logEvent("on_ad_clicked_" + ((StaggeredFeedAdapter) owner).getAdType());

                // An out-of-range position, or a null ad or media object in this chain, throws.
                // The exception is printed and the click goes unreported.
                try {
                    AdActionHandler adTracker = ((StaggeredFeedAdapter) owner).getAdTracker();
                    // Without a tracker nothing is reported, but both events above are already
                    // logged.
                    if (adTracker == null) {
                        return;
                    }
                    adTracker.onAdClicked(((StaggeredFeedAdapter) owner).getFeedList().get(position).getNativeProductAdDTO().getCampaignActionDTO(), ((StaggeredFeedAdapter) owner).getFeedList().get(position).getNativeProductAdDTO().getProductMediaDTO().getCampaignId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                StaggeredFeedAdapter.handleAdClick((StaggeredFeedAdapter) owner, position, ((StaggeredFeedAdapter) owner).getFeedList(), false, ((StaggeredFeedAdapter) owner).getAdSource(), ((StaggeredFeedAdapter) owner).getAdPlacement());
                return;
            }
            default: {
                throw null;
            }
        }
    }
}
