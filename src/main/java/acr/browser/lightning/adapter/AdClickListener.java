/*
 * Routes a click on an ad row of a FeedListAdapter down one of two paths, chosen by an action code
 * fixed at construction. Code 0 logs two analytics events. It then reports the click to the
 * adapter's ad tracker, passing the campaign action and the campaign id of the feed item at the
 * stored position. Code 1 hands the click to FeedListAdapter.handleAdClick, along with the
 * adapter's feed list, ad source and placement.
 */
package acr.browser.lightning.adapter;

import acr.browser.lightning.BrowserApp;

import android.view.View;

import com.selderix.handler.AdActionHandler;

public final class AdClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 reports the click through the ad tracker, and 1 defers to the
     * adapter's own click handling.
     */
    public final int actionType;
    public final int position;
    /**
     * Typed as Object but cast to FeedListAdapter in both branches, so it must be a
     * FeedListAdapter.
     */
    public final Object owner;

    public AdClickListener(int actionType, int position, Object owner) {
        this.actionType = actionType;
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0: {
                BrowserApp.logEvent("ads_click_by_video_list");
                BrowserApp.logEvent("on_ad_clicked_" + ((FeedListAdapter) owner).getAdType());

                // Any exception from this lookup chain is printed, and the click goes unreported.
                // That includes an out-of-range position or a null ad or media object along the
                // chain.
                try {
                    AdActionHandler adTracker = ((FeedListAdapter) owner).getAdTracker();
                    // Without a tracker the click is not reported, though both events above have
                    // already been logged.
                    if (adTracker == null) {
                        return;
                    }
                    adTracker.onAdClicked(((FeedListAdapter) owner).getFeedList().get(position).getNativeProductAdDTO().getCampaignActionDTO(), ((FeedListAdapter) owner).getFeedList().get(position).getNativeProductAdDTO().getProductMediaDTO().getCampaignId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                FeedListAdapter.handleAdClick((FeedListAdapter) owner, position, ((FeedListAdapter) owner).getFeedList(), false, ((FeedListAdapter) owner).getAdSource(), ((FeedListAdapter) owner).getAdPlacement());
                return;
            }
            default: {
                throw null;
            }
        }
    }
}
