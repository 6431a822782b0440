/*
 * Static factory that builds a BannerAdLoader for a context and an M91AdsView, returning a new
 * loader on every call.
 */
package com.selderix.factory;

import android.content.Context;

import com.selderix.adsview.banner.BannerAdLoader;
import com.selderix.adsview.banner.M91AdsView;

public class AdLoaderFactory {
    public static BannerAdLoader createBannerAdLoader(Context context, M91AdsView adsView) {
        return new BannerAdLoader(context, adsView);
    }
}
