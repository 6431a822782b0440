/*
 * Links the pager adapter back to the ads view and its loader; both scroll hooks take no action.
 */
package com.selderix.adsview.banner;

class AdsViewScrollCallback implements M91AdsView.PageScrollCallback {
    final M91AdsView adsView;
    AdsViewScrollCallback(M91AdsView adsView) {
        this.adsView = adsView;
    }

    public void onScrollStarted(int position) {
    }

    public void onScrollSettled(int position) {
    }
}
