/*
 * Static helpers for the browser app. They parse a deep-link JSON payload into a DeepLinkModel,
 * call backend endpoints through Retrofit to fetch a shareable message or to obtain and refresh
 * JWT tokens kept in LocalDB, read a phone number from a picked contact URI, run a circular reveal
 * on a view and produce a random float. Each outer static method forwards to the single Companion
 * instance. Only the scratchcardDTO accessors skip Companion, and they and Companion's accessors
 * share one static field. The token calls are asynchronous and report through ResultCallback,
 * while the shareable-message call blocks its thread.
 */
package acr.browser.lightning.utils;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.api.ApiClientFactory;
import acr.browser.lightning.api.BackendApi;
import acr.browser.lightning.interfaces.ResultCallback;
import acr.browser.lightning.model.DeepLinkModel;
import acr.browser.lightning.model.GenerateJWTResponseModel;
import acr.browser.lightning.model.MiniAppModel;
import acr.browser.lightning.model.NativePostModel;
import acr.browser.lightning.model.RefreshTokenRequestBody;
import acr.browser.lightning.model.ShareMsgWithDeepLink;
import acr.browser.lightning.scratchCard.ScratchcardDTO;

import android.animation.Animator;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.core.view.ViewCompat;

import com.google.gson.Gson;

import com.content.channel.data.remote.model.dto.ChannelDataModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtilsKottlin {
    /**
     * Shared by the outer and Companion accessors, so a value set through either is read by both;
     * null until something sets it.
     */
    private static ScratchcardDTO scratchcardDTO;

    /**
     * The private constructor makes this the only Companion instance, and every outer forwarder
     * goes through it.
     */
    public static final Companion Companion = new Companion();

    public static final void apiGetJWTTokens(ResultCallback<Object> listener) {
        Companion.apiGetJWTTokens(listener);
    }

    public static final String apiGetShareableMsgWithDeepLink(String postId) {
        return Companion.apiGetShareableMsgWithDeepLink(postId);
    }

    public static final void apiRefreshToken(ResultCallback<Object> listener) {
        Companion.apiRefreshToken(listener);
    }

    public static final void circularRevealAnimationForVoiceAI(View myView, long duration) {
        Companion.circularRevealAnimationForVoiceAI(myView, duration);
    }

    public static final String getNumber(Context contextData, Intent data) {
        return Companion.getNumber(contextData, data);
    }

    public static final float getRandomNumberFromRange(float min, float max) {
        return Companion.getRandomNumberFromRange(min, max);
    }

    /**
     * Reads the same static field as Companion.getScratchcardDTO, so the two getters always agree.
     */
    public static final ScratchcardDTO getScratchcardDTO() {
        return scratchcardDTO;
    }

    public static final boolean isGuestLogin(Context context) {
        return Companion.isGuestLogin(context);
    }

    public static final DeepLinkModel parseDtoFromJson(JSONObject jsonObject) {
        return Companion.parseDtoFromJson(jsonObject);
    }

    public static final void setScratchcardDTO(ScratchcardDTO scratchcardDTO) {
        AppUtilsKottlin.scratchcardDTO = scratchcardDTO;
    }

    public static final class Companion {
        private Companion() {
        }

        public final ScratchcardDTO getScratchcardDTO() {
            return scratchcardDTO;
        }

        public final void setScratchcardDTO(ScratchcardDTO scratchcardDTO) {
            AppUtilsKottlin.scratchcardDTO = scratchcardDTO;
        }
        /**
         * Static method to check if the user is in guest login or not
         *
         * @param context Context from where method is called
         */
        public final boolean isGuestLogin(Context context) {
            return LocalDB.getInstance().getIsGuestLogin(context);
        }

        /**
         * Takes at most one main payload, testing keys in this order: miniapp, openDashboard with
         * tabPosition, postId with feedCardViewType, then CHANNEL_OBJ. referralId and rCode are
         * then read whatever branch matched, so
         * {"postId":..,"feedCardViewType":..,"referralId":"abc"} yields a NativePostModel plus
         * refererId "abc". Returns null when nothing was filled in.
         */
        public final DeepLinkModel parseDtoFromJson(JSONObject jsonObject) {
            DeepLinkModel deepLinkModel = new DeepLinkModel();
            try {
                if (jsonObject.has("miniapp")) {
                    try {
                        // The whole object, not just the "miniapp" value, is mapped onto
                        // MiniAppModel. The inner catch keeps a failed mapping from skipping the
                        // referral and rCode steps.
                        deepLinkModel.setMiniAppModel(new Gson().fromJson(jsonObject.toString(), MiniAppModel.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (jsonObject.has("openDashboard") && jsonObject.getBoolean("openDashboard") && jsonObject.has("tabPosition")) {
                    deepLinkModel.setDashboardTabPosition(jsonObject.getInt("tabPosition"));
                } else if (jsonObject.has("postId") && jsonObject.has("feedCardViewType")) {
                    try {
                        deepLinkModel.setNativePostModel(new Gson().fromJson(jsonObject.toString(), NativePostModel.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (jsonObject.has("CHANNEL_OBJ")) {
                    try {
                        // The channel payload is parsed from the CHANNEL_OBJ value alone, unlike
                        // the branches above, which map the full object.
                        String channelObj = jsonObject.getString("CHANNEL_OBJ");
                        Gson gson = new Gson();
                        deepLinkModel.setChannelData(gson.fromJson(channelObj, ChannelDataModel.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // An empty string is ignored, so the field stays null and still counts as unset in
                // the check below.
                if (jsonObject.has("referralId")) {
                    if (!TextUtils.isEmpty(jsonObject.getString("referralId"))) {
                        deepLinkModel.setRefererId(jsonObject.getString("referralId"));
                    }
                }
                if (jsonObject.has("rCode")) {
                    if (!TextUtils.isEmpty(jsonObject.getString("rCode"))) {
                        deepLinkModel.setRCode(jsonObject.getString("rCode"));
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }


            // A tab position of 0 counts as unset, so {"openDashboard":true,"tabPosition":0} on
            // its own returns null.
            if (deepLinkModel.getDashboardTabPosition() == 0
                    && deepLinkModel.getInviteRequestDTO() == null
                    && deepLinkModel.getMiniAppModel() == null
                    && deepLinkModel.getRefererId() == null
                    && deepLinkModel.getRCode() == null
                    && deepLinkModel.getNativePostModel() == null
                    && deepLinkModel.getChannelData() == null) {
                return null;
            }
            return deepLinkModel;
        }

        public final String apiGetShareableMsgWithDeepLink(String postId) {
            // A fresh client and call are built on every invocation.
            Call<ShareMsgWithDeepLink> addCall = ApiClientFactory.getClient(BrowserApp.getInstance()).create(BackendApi.class).fetchContentDeepLink(postId);

            ShareMsgWithDeepLink apiResponse = null;
            try {
                // execute() is synchronous and blocks the calling thread until the server answers.
                // A null body, as Retrofit gives for non-success responses, and any thrown
                // exception both end in null.
                apiResponse = addCall.execute().body();

                if(apiResponse==null)
                    return null;
                else
                    return apiResponse.getData();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Enqueues the request so the callbacks run later. A null body, a parse failure or missing
         * data all end in listener.onFailure(), and the listener may be null.
         */
        public final void apiGetJWTTokens(final ResultCallback<Object> listener) {
            ApiClientFactory.getClient(BrowserApp.getInstance()).create(BackendApi.class).generateJwtToken().enqueue(new Callback<ResponseBody>() {
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (listener != null) {
                        listener.onFailure();
                    }

                }

                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.body() == null) {
                            if (listener != null) {
                                listener.onFailure();
                            }

                            return;
                        }

                        Gson gson = new Gson();
                        // string() reads and consumes the body, so the response later passed to
                        // onSuccess has a body already used up.
                        GenerateJWTResponseModel responseModel = gson.fromJson(response.body().string(), GenerateJWTResponseModel.class);
                        // Both tokens are saved before onSuccess, so the listener can read them
                        // from LocalDB. A null getData() throws here and is reported as failure,
                        // with nothing saved.
                        LocalDB.getInstance().saveRefreshToken(BrowserApp.getInstance(), responseModel.getData().getRefreshToken());
                        LocalDB.getInstance().saveJWTToken(BrowserApp.getInstance(), responseModel.getData().getJwtToken());
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }

                }
            });
        }

        /**
         * Sends the currently stored refresh token and, on success, overwrites both stored tokens
         * with the returned pair. Failure handling matches apiGetJWTTokens.
         */
        public final void apiRefreshToken(final ResultCallback<Object> listener) {
            ApiClientFactory.getClient(BrowserApp.getInstance()).create(BackendApi.class).refreshToken(new RefreshTokenRequestBody(LocalDB.getInstance().getRefreshToken(BrowserApp.getInstance()))).enqueue(new Callback<ResponseBody>() {
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (listener != null) {
                        listener.onFailure();
                    }

                }

                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.body() == null) {
                            if (listener != null) {
                                listener.onFailure();
                            }

                            return;
                        }

                        Gson gson = new Gson();
                        GenerateJWTResponseModel responseModel = gson.fromJson(response.body().string(), GenerateJWTResponseModel.class);
                        LocalDB.getInstance().saveRefreshToken(BrowserApp.getInstance(), responseModel.getData().getRefreshToken());
                        LocalDB.getInstance().saveJWTToken(BrowserApp.getInstance(), responseModel.getData().getJwtToken());
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }

                }
            });
        }

        /**
         * A view not yet in a window is shown at once with no animation, as is any view on an API
         * level below Lollipop.
         */
        public final void circularRevealAnimationForVoiceAI(final View myView, long duration) {
            if (!ViewCompat.isAttachedToWindow(myView)) {
                myView.setVisibility(View.VISIBLE);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The reveal starts from the bottom-right corner, and the radius is the view's
                    // diagonal so the circle covers the whole view. For example, 300 by 400 pixels
                    // gives a radius of 500.
                    int cx = myView.getWidth();
                    int cy = myView.getHeight();
                    float finalRadius = (float)Math.hypot(cx, cy);
                    Animator anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0.0F, finalRadius);
                    // The view is made visible before the animator starts so the growing circle is
                    // drawn.
                    myView.setVisibility(View.VISIBLE);
                    anim.setDuration(duration);
                    anim.start();
                } else {
                    myView.setVisibility(View.VISIBLE);
                }

            }
        }

        /**
         * Queries the URI carried by the intent for one column and normalizes the first row's
         * value. It returns null when the intent, URI, context or resolver is missing, when there
         * are no rows, or on any exception. The cursor is closed on every path.
         */
        public final String getNumber(Context contextData, Intent data) {
            Cursor cursor = null;
            try {
                Uri contactData = data != null ? data.getData() : null;
                // The projection asks only for the single column read below.
                String[] projection = new String[]{"data1"};
                if (contactData != null && contextData != null) {
                    ContentResolver contentResolver = contextData.getContentResolver();
                    if (contentResolver != null) {
                        cursor = contentResolver.query(contactData, projection, null, null, null);
                    }
                }

                if (cursor != null && cursor.moveToFirst()) {
                    int columnNumber = cursor.getColumnIndex("data1");
                    // A null value makes the replace below throw, which the catch turns into a
                    // null result.
                    String number = cursor.getString(columnNumber);
                    // Strip separators, a leading trunk zero and the +91 country code
                    String formattedNumber = number.replace("-", "").replace(" ", "");
                    // Trunk-zero removal runs before the country-code check. For example, "012-345
                    // 6789" becomes "0123456789" and then "123456789", and "+91 12345 67890"
                    // becomes "1234567890".
                    if (formattedNumber.startsWith("0")) {
                        formattedNumber = formattedNumber.substring(1);
                    }

                    if (formattedNumber.startsWith("+91")) {
                        formattedNumber = formattedNumber.substring(3);
                    }

                    cursor.close();
                    return formattedNumber;
                }

                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (cursor != null) {
                    cursor.close();
                }
            }

            return null;
        }

        /**
         * Math.random() is in [0, 1), so the result lies in [min, max). For example, min 2, max 5
         * and a draw of 0.5 give 2 + 1.5 = 3.5. If max is below min, the range is negative and
         * results fall in (max, min].
         */
        public final float getRandomNumberFromRange(float min, float max) {
            double range = max - min;
            double scaled = Math.random() * range;
            return min + (float)scaled;
        }
    }
}
