/*
 * Loads banner campaigns for one ad unit and feeds them into an M91AdsView. loadAd checks the unit
 * ID and connectivity, then requestAd reuses or creates one AdRequest. That request's listener
 * hands the response to onAdResponse, which builds one carousel page per media URL and then
 * reports onAdLoaded. Failures found before the request go through onAdError to the view's
 * onLoadFailed, while request errors go straight to the listener. A page click arrives in
 * handleItemClick with the real image index, runs the campaign action and reports a click to the
 * EventTracker, whose results come back through eventCallback as listener calls.
 */
package com.selderix.adsview.banner;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.selderix.R;
import com.selderix.SdkInitializer;
import com.selderix.adresponse.AdsResponseModel;
import com.selderix.adresponse.CampaignDetailsDTO;
import com.selderix.adresponse.CampaignMediaDTO;
import com.selderix.adsview.banner.error.AdsLoadError;
import com.selderix.adsview.banner.loader.ImageLoader;
import com.selderix.event.AdEventType;
import com.selderix.logging.Logger;
import com.selderix.network.AdRequest;
import com.selderix.network.EventTracker;
import com.selderix.util.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Class which performs request for Ads with ads unit and handles the related callbacks.
 */
public class BannerAdLoader {
    /**
     * Built in the constructor and used for click tracking; its success and failure reports come
     * back through eventCallback.
     */
    @NonNull
    EventTracker eventTracker;
    /**
     * One entry per carousel page, in page order, so a campaign with two media items appears
     * twice; null until the first response arrives.
     */
    List<CampaignDetailsDTO> campaigns;
    @Nullable
    private Context context;
    @Nullable
    private M91AdsView adsView;
    @NonNull
    private final AdRequest.Listener responseCallback;
    @NonNull
    private final EventTracker.Listener eventCallback ;
    @Nullable
    private String adUnitId;
    /**
     * Created lazily by requestAd and reused by later loads; onAdError sets it back to null, and
     * handleItemClick tracks clicks only while it is non-null.
     */
    @Nullable
    AdRequest adRequest;
    /**
     * Read at call time by both callbacks, so setting it after loadAd still affects later results;
     * while it is null, results are dropped.
     */
    @Nullable
    private M91AdsView.AdsListener listener;

    /**
     * M91AdsView loader constructor
     */
    public BannerAdLoader(@NonNull final Context context, @NonNull final M91AdsView adsView) {
        this.context = context;
        this.adsView = adsView;
        responseCallback =
                new AdRequest.Listener() {
                    @Override
                    public void onResponse(@Nullable final AdsResponseModel adResponse) {
                        onAdResponse(adResponse);
                    }

                    @Override
                    public void onError(final AdsLoadError errorCode) {
                        // Request errors bypass onAdError, so they are not logged here and
                        // adRequest is kept for the next load.
                        if (listener != null) {
                            listener.onAdFailed(adsView, errorCode);
                        } else {
                            return;
                        }
                    }
                };

        eventCallback = new EventTracker.Listener() {

            @Override
            public void onEventTracked(String adId, AdEventType eventType) {
                if (listener == null) {
                    return;
                }

                // Only impression and click events are forwarded; any other event type is ignored.
                if (eventType == AdEventType.IMPRESSION) {
                    listener.onImpression(adId);
                } else if (eventType == AdEventType.CLICKED) {
                    listener.onClick(adId);
                }
            }

            @Override
            public void onEventFailed(String adId, AdEventType eventType, AdsLoadError errorCode) {
                if (listener == null) {
                    return;
                }

                if (eventType == AdEventType.IMPRESSION) {
                    listener.onImpressionError(adId);
                } else if (eventType == AdEventType.CLICKED) {
                    listener.onClickError(adId);
                }
            }
        };

        eventTracker = new EventTracker(context, eventCallback);
    }

    /**
     * Validates before any network work: a null or empty unit ID reports MISSING_AD_UNIT_ID, no
     * connectivity reports NO_CONNECTION, and only then is the request made.
     */
    public void loadAd() {
        if (TextUtils.isEmpty(adUnitId)) {
            Logger.log(
                    Logger.LogCategory.CUSTOM,
                    "Can't load an ad in this ad view because the ad unit ID is not set. "
                            + "Did you forget to call setAdUnitId()?");
            onAdError(AdsLoadError.MISSING_AD_UNIT_ID);

            return;
        }

        if (!acr.browser.lightning.utils.AppUtils.isNetworkAvailable(context)) {
            Logger.log(
                    Logger.LogCategory.CUSTOM,
                    "Can't load an ad because there is no network connectivity.");
            onAdError(AdsLoadError.NO_CONNECTION);

            return;
        }

        requestAd();
    }

    /**
     * Flattens every media URL of every campaign, in response order, into one page list (and
     * campaigns, one entry per page), then configures and builds the carousel. onAdLoaded fires
     * only after setupViews, so the pages exist by then.
     */
    private void onAdResponse(@Nullable final AdsResponseModel adResponse) {
        List<String> mediaUrls = new ArrayList<>();
        this.campaigns = new ArrayList<>();
        // A null response or null data list counts as a server error; an empty data list does not,
        // and still reaches onAdLoaded with zero pages.
        if (adResponse == null || adResponse.getData() == null) {
            onAdError(AdsLoadError.SERVER_ERROR);
            return;
        }
        for(CampaignDetailsDTO detailsDTO : adResponse.getData()){
            // Campaigns without media add no pages and no campaigns entries, which keeps both
            // lists aligned.
            if (detailsDTO.getCampaignMedia() == null) {
                continue;
            }
            for(CampaignMediaDTO mediaDTO : detailsDTO.getCampaignMedia()){
                mediaUrls.add(mediaDTO.getMediaURL());
                // Adding the campaign once per URL keeps campaigns index i matched to page image
                // i, e.g. campaign A with two media and B with one give URLs [a1, a2, b1] and
                // campaigns [A, A, B].
                this.campaigns.add(detailsDTO);
            }
            detailsDTO.getCampaignMedia();
        }

        // setImageUrls clears the old pages so setupViews rebuilds them. The chain sets centered
        // circle indicators, a 3000 ms auto-play delay, custom indicator drawables sized 20 by 20
        // and auto-play on. setupViews comes last because it reads all of these.
        adsView.setScaleType(ImageView.ScaleType.FIT_XY).setImageUrls(mediaUrls).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                // Each page image is loaded by Glide into its ImageView, using the context passed
                // in by createImageView.
                Glide.with(context).load(path).into(imageView);
            }
        }).setIndicatorStyle(0).setIndicatorGravity(1).setDelayTime(3000).setIndicatorImages(R.drawable.indicator_selected, R.drawable.indicator_unselected)
                .setIndicatorSize(20, 20).setAutoPlay(true).setupViews();

        if (listener != null) {
            listener.onAdLoaded(adsView);
        }
    }

    /**
     * position is the real image index computed by the pager adapter, so it indexes campaigns
     * directly; the campaign action runs even when no click is tracked.
     */
    public void handleItemClick(int position) {
        CampaignDetailsDTO item = campaigns.get(position);
        if(item.getCampaignAction() != null){
            AndroidUtils.handleCampaignAction(context, campaigns.get(position).getCampaignAction());
        }

        // Clicks are tracked only while an AdRequest exists; the lock keeps the lazy tracker
        // creation and the tracking call together.
        if (adRequest != null) {
            synchronized (this) {
                if (eventTracker == null)
                    eventTracker = new EventTracker(context, eventCallback);

                eventTracker.trackClick(item.getCampaignIdentifier(), adUnitId);
            }
        }
    }

    public void setAdUnitId(@NonNull String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /*
     * Ad failure handler
     */
    void onAdError(AdsLoadError error) {
        Logger.log(Logger.LogCategory.CUSTOM, "Ad failed to load.");

        // Clearing adRequest makes the next requestAd create a fresh request; a loader without a
        // view stops after logging.
        adRequest = null;
        if (adsView == null) {
            return;
        }

        adsView.onLoadFailed(error);
    }

    /*
     * Make a request for ad using adUnit
     */
    void requestAd() {
        // Without a view or context nothing can be shown, so the request is dropped without an
        // error callback.
        if (adsView == null || context == null) {
            Logger.log(
                    Logger.LogCategory.CUSTOM,
                    "Can't load an ad in this ad view because it was destroyed.");
            adRequest = null;

            return;
        }

        // Synchronized so concurrent calls do not create two requests; the unit ID given at
        // creation is kept, while fetch receives the current one.
        synchronized (this) {
            if (adRequest == null) {
                adRequest =
                        new AdRequest(
                                adUnitId,
                                context,
                                responseCallback);
            }
        }

        // If the SDK is not initialized yet, nothing is fetched and no callback fires; the created
        // request stays for the next call.
        if (SdkInitializer.isInitialized())
            adRequest.fetch(adUnitId);  //fetch ad data
    }

    public void setListener(M91AdsView.AdsListener listener) {
        this.listener = listener;
    }
}
