package com.selderix.e;

import com.selderix.adresponse.CampaignActionDTO;
import com.selderix.adresponse.ProductMediaDTO;

/**
 * Listener of the native ad loader NativeAdLoader.
 */
public interface NativeAdListener {
    /** A native product ad was loaded. */
    void onNativeAdLoaded(ProductMediaDTO productMedia, CampaignActionDTO campaignAction);

    /** Loading a native ad failed. */
    void onNativeAdFailed();

    /** The impression could not be reported. */
    void onImpressionNotifyFailed();

    /** The impression was reported. */
    void onImpressionNotified();

    /** The click could not be reported. */
    void onClickNotifyFailed();

    /** The click was reported. */
    void onClickNotified();
}
