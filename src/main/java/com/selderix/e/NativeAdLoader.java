/*
 * Turns ad server responses into one native ad per loadAd(): the AdRequest built in the
 * constructor delivers each response to a listener that keeps only campaigns with product media
 * and picks one by a rotating counter. Empty or failed responses become onNativeAdFailed. Clicks
 * first run the campaign action on the activity, then go to the EventTracker, whose outcome
 * reaches the listener as a click notification.
 */
package com.selderix.e;

import android.app.Activity;

import com.selderix.adresponse.AdsResponseModel;
import com.selderix.adresponse.CampaignActionDTO;
import com.selderix.adresponse.CampaignDetailsDTO;
import com.selderix.adsview.banner.error.AdsLoadError;
import com.selderix.event.AdEventType;
import com.selderix.network.AdRequest;
import com.selderix.network.EventTracker;
import com.selderix.util.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Native product ad loader, the counterpart of BannerAdLoader. Each loadAd() fetches the
 * campaigns of the ad unit and hands the next product campaign in turn to the listener; clicks
 * run the campaign action and are reported to the ad server.
 */
public class NativeAdLoader {
    private final Activity activity;
    private final String adUnitId;
    private final NativeAdListener listener;
    private final AdRequest adRequest;
    private final EventTracker eventTracker;
    /**
     * Counts ads handed out by this loader; it advances only when a product campaign is served,
     * never on a failure.
     */
    private int served;

    public NativeAdLoader(Activity activity, String adUnitId, final NativeAdListener listener) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.listener = listener;
        adRequest = new AdRequest(adUnitId, activity, new AdRequest.Listener() {
            @Override
            public void onResponse(AdsResponseModel response) {
                // A null data list and a list without product media both end as an empty list, so
                // they take the same failure path.
                List<CampaignDetailsDTO> products = new ArrayList<>();
                if (response.getData() != null) {
                    for (CampaignDetailsDTO campaign : response.getData()) {
                        if (campaign.getProductMedia() != null) {
                            products.add(campaign);
                        }
                    }
                }
                if (products.isEmpty()) {
                    listener.onNativeAdFailed();
                    return;
                }
                // Rotates through the filtered list: with three products the first response serves
                // index 0, the next 1, then 2, then 0 again; the modulo uses the current list's
                // size, so a later response with two products maps served 3 to index 1.
                CampaignDetailsDTO campaign = products.get(served++ % products.size());
                listener.onNativeAdLoaded(campaign.getProductMedia(), campaign.getCampaignAction());
            }

            @Override
            public void onError(AdsLoadError error) {
                listener.onNativeAdFailed();
            }
        });
        eventTracker = new EventTracker(activity, new EventTracker.Listener() {
            @Override
            public void onEventTracked(String adId, AdEventType eventType) {
                // Any tracked event is reported as a click; trackClick is the only tracker call in
                // this class.
                listener.onClickNotified();
            }

            @Override
            public void onEventFailed(String adId, AdEventType eventType, AdsLoadError error) {
                listener.onClickNotifyFailed();
            }
        });
    }

    /**
     * Loads the next native ad of the ad unit.
     */
    public void loadAd() {
        adRequest.fetch(adUnitId);
    }

    public void handleCampaignAction(CampaignActionDTO campaignAction, String campaignId) {
        AndroidUtils.handleCampaignAction(activity, campaignAction);
        eventTracker.trackClick(campaignId, adUnitId);
    }
}
