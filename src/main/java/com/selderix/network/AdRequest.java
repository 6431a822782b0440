/*
 * Requests an ad unit's campaigns over HTTP and delivers the outcome to a Listener. fetch builds
 * the serve URL and enqueues the call on the shared client. The OkHttp callback thread parses the
 * JSON with Gson, and post then moves to the main looper, so each fetch ends in one listener call.
 */
package com.selderix.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import acr.browser.lightning.utils.AppConstants;
import acr.browser.lightning.utils.AppUtils;

import com.google.gson.Gson;
import com.selderix.adresponse.AdsResponseModel;
import com.selderix.adsview.banner.error.AdsLoadError;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the campaigns the ad server serves for an ad unit (GET campaign/serve/{adUnitId}) and
 * hands the parsed reply to the listener on the main thread.
 */
public class AdRequest {
    private final String adUnitId;
    private final Context context;
    private final Listener listener;

    public interface Listener {
        void onResponse(AdsResponseModel response);

        void onError(AdsLoadError error);
    }

    public AdRequest(String adUnitId, Context context, Listener listener) {
        this.adUnitId = adUnitId;
        this.context = context;
        this.listener = listener;
    }

    public void fetch(String adUnitId) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // The id passed to fetch fills the API_CAMPAIGN_SERVE format, and toBackendUrl then turns
        // that path into the full URL.
        Request request = new Request.Builder().url(AppUtils.toBackendUrl(String.format(AppConstants.ServiceURL.API_CAMPAIGN_SERVE, adUnitId))).build();
        // enqueue returns at once; both callbacks below run on an OkHttp worker thread.
        HTTP_CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any transport IOException raised before a response arrives is reported as
                // NO_CONNECTION.
                post(mainHandler, null, AdsLoadError.NO_CONNECTION);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                AdsResponseModel model = null;
                try {
                    // A non-2xx status leaves model null, which becomes SERVER_ERROR below; an
                    // empty body also gives null from Gson.
                    if (response.isSuccessful()) {
                        model = new Gson().fromJson(response.body().string(), AdsResponseModel.class);
                    }
                } catch (RuntimeException | IOException e) {
                    // Malformed JSON or a failed body read ends as null here, so the exception
                    // never leaves the callback.
                    model = null;
                } finally {
                    // Closing in finally releases the connection whether parsing worked or not.
                    response.close();
                }
                // The error is derived from model, so only a 2xx reply with a parseable body
                // counts as success.
                post(mainHandler, model, model == null ? AdsLoadError.SERVER_ERROR : null);
            }
        });
    }

    private void post(Handler mainHandler, final AdsResponseModel model, final AdsLoadError error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Because of this check, onResponse only ever receives a non-null model.
                if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onResponse(model);
                }
            }
        });
    }

    /** The SDK's HTTP client; its URLs go through AppUtils.toBackendUrl (the backend setting). */
    static final OkHttpClient HTTP_CLIENT = new OkHttpClient();
}
