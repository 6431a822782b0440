/*
 * Sends click reports as JSON POSTs through AdRequest's shared OkHttp client and relays the result
 * to a Listener on the main thread. trackClick builds the body, taking the device id from the
 * AdServices singleton. post then turns the result into onEventTracked or onEventFailed, both
 * tagged CLICKED. Only an HTTP 2xx status counts as tracked, and the response body is never read.
 */
package com.selderix.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import acr.browser.lightning.utils.AppConstants;
import acr.browser.lightning.utils.AppUtils;

import com.google.gson.JsonObject;
import com.selderix.adsview.banner.error.AdsLoadError;
import com.selderix.event.AdEventType;
import com.selderix.identifier.AdServices;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Reports ad events to the ad server's event endpoint (AD_SERVED_URL) and tells the listener, on
 * the main thread, whether the server took them.
 */
public class EventTracker {
    private final Context context;
    private final Listener listener;

    public interface Listener {
        void onEventTracked(String adId, AdEventType eventType);

        void onEventFailed(String adId, AdEventType eventType, AdsLoadError error);
    }

    public EventTracker(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void trackClick(final String campaignIdentifier, String adUnitId) {
        JsonObject event = new JsonObject();
        event.addProperty("campaignIdentifier", campaignIdentifier);
        event.addProperty("adUnitId", adUnitId);
        event.addProperty("eventType", AdEventType.CLICKED.toString());
        // deviceId is whatever IdentifierTracker read at its last refresh; before any refresh it
        // is null, and Gson stores that as a JSON null.
        event.addProperty("deviceId", AdServices.getInstance(context).getIdentifierTracker().getDeviceId());
        // Every event goes to the same fixed AD_SERVED_URL, unlike AdRequest's path for each ad
        // unit.
        Request request = new Request.Builder().url(AppUtils.toBackendUrl(AppConstants.ServiceURL.AD_SERVED_URL))
                .post(RequestBody.create(MediaType.get("application/json"), event.toString())).build();
        // The Handler targets the main looper, so the worker-thread callbacks can post through it.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        AdRequest.HTTP_CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(mainHandler, campaignIdentifier, AdsLoadError.NO_CONNECTION);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The status is read before close, so the body is dropped without being read.
                boolean tracked = response.isSuccessful();
                response.close();
                post(mainHandler, campaignIdentifier, tracked ? null : AdsLoadError.SERVER_ERROR);
            }
        });
    }

    private void post(Handler mainHandler, final String adId, final AdsLoadError error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null listener is allowed: the request is still sent, and its outcome is
                // discarded.
                if (listener == null) {
                    return;
                }
                if (error == null) {
                    // The type is fixed to CLICKED because trackClick is the only method here that
                    // posts.
                    listener.onEventTracked(adId, AdEventType.CLICKED);
                } else {
                    listener.onEventFailed(adId, AdEventType.CLICKED, error);
                }
            }
        });
    }
}
