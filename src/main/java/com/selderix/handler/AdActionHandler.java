package com.selderix.handler;

import com.selderix.adresponse.CampaignActionDTO;

/**
 * Handles a click on a native ad shown in a feed: runs the campaign action and reports the click.
 */
public interface AdActionHandler {
    void onAdClicked(CampaignActionDTO campaignAction, String campaignId);
}
