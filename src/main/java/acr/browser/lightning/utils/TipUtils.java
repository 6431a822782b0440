/*
 * Provides gift helpers that results reach through listener interfaces or a VoidCallback.
 * getGiftes serves the gift-type list from a cached JSON string in the key-value store. If that
 * cache is empty, it first calls AppUtils.apiGetGiftList and then re-reads the same key.
 * getSupportedGiftList fetches one page of supporters for a content item. sendGift posts an
 * AES-encrypted gift request. Neither network method calls back at all when no network is
 * available.
 */
package acr.browser.lightning.utils;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.R;
import acr.browser.lightning.api.ApiClientFactory;
import acr.browser.lightning.api.BackendApi;
import acr.browser.lightning.database.AppDB;
import acr.browser.lightning.interfaces.VoidCallback;
import acr.browser.lightning.model.AesKeysModel;
import acr.browser.lightning.model.EncModel;
import acr.browser.lightning.model.PostGift;
import acr.browser.lightning.model.SupportGiftList;
import acr.browser.lightning.model.TipObj;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TipUtils {


    // Uses the cached gift list when present, otherwise fetches it first
    public static void getGiftes(Activity activity, SupportGiftListListner supportGiftList) {
        // The cached value is JSON for a SupportGiftList, stored under the key "GIFT_TYPE_LIST".
        String giftLists = AppDB.getInstance(activity).keyValueLocalStorageDao().getStringValueFor("GIFT_TYPE_LIST");
        if (giftLists == null || giftLists.isEmpty()) {
            AppUtils.apiGetGiftList(activity, new VoidCallback() {
                @Override
                public void onFailure() {
                    if (activity == null)
                        return;
                    // On a fetch failure the listener receives null.
                    supportGiftList.gteSupportGiftList(null);
                }

                @Override
                public void onSuccess() {
                    if (activity == null)
                        return;
                    // Reads the store again after success, so the parsed result depends on
                    // apiGetGiftList having written this key.
                    String giftLists = AppDB.getInstance(activity).keyValueLocalStorageDao().getStringValueFor("GIFT_TYPE_LIST");

                    Gson gson = new Gson();
                    SupportGiftList supportGIftList = gson.fromJson(giftLists, SupportGiftList.class);

                    supportGiftList.gteSupportGiftList(supportGIftList);
                }
            });
        } else {
            // If parsing the cached JSON throws, the exception is swallowed and the listener is
            // never called.
            try {

                Gson gson = new Gson();
                SupportGiftList supportGIftList = gson.fromJson(giftLists, SupportGiftList.class);
                supportGiftList.gteSupportGiftList(supportGIftList);

            } catch (Exception e) {

            }

        }

    }

    /**
     * Receives the parsed gift list, or null when the fetch fails.
     */
    public interface SupportGiftListListner {
        void gteSupportGiftList(SupportGiftList supportGiftList);
    }


    /**
     * The page number goes straight to the backend. apiCallResponse is called only when the
     * response body fails to parse, and never on success.
     */
    public static void getSupportedGiftList(Activity activity, int page, GetSupported supportedList, long contentId, VoidCallback apiCallResponse) {
        if (activity == null)
            return;
        if (AppUtils.isNetworkAvailable(activity)) {
            ApiClientFactory.getClient(activity).create(BackendApi.class).getContentSupporters(contentId, page).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (activity == null)
                        return;

                    if (response.body() != null) {
                        try {
                            Gson gson = new Gson();
                            // A TypeToken is needed so Gson knows the element type of the generic
                            // List.
                            List<TipObj> tips = gson.fromJson(response.body().string(), new com.google.gson.reflect.TypeToken<List<TipObj>>() {
                            }.getType());
                            supportedList.getSupported(tips);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure notifies both callbacks: apiCallResponse fails, then
                            // the listener gets null.
                            apiCallResponse.onFailure();
                            supportedList.getSupported(null);
                        }

                    } else if (response.errorBody() != null) {
                        // For an error body the listener gets null and a generic error toast is
                        // shown. The final else branch does the same.
                        supportedList.getSupported(null);
                        Toast.makeText(activity, CommonUtils.getLocalizedString(activity,R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    } else {
                        supportedList.getSupported(null);
                        Toast.makeText(activity, CommonUtils.getLocalizedString(activity,R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (activity == null)
                        return;
                    // A transport failure passes null with no toast.
                    supportedList.getSupported(null);
                }
            });
        }
    }


    /**
     * Receives one page of supporters, or null on any failure.
     */
    public interface GetSupported {
        void getSupported(List<TipObj> tips);
    }

    public static void sendGift(Activity activity, Long typeId, Long contentId, VoidCallback apiCallResponse) {
        if (activity == null)
            return;
        // A null gift type returns silently, with no callback.
        if (typeId == null)
            return;
        if (AppUtils.isNetworkAvailable(activity)) {

            PostGift postGift = new PostGift();
            postGift.setGiftId(typeId);
            postGift.setContentId(contentId);

            // The gift request is serialized to JSON plain text before encryption.
            String decText = new Gson().toJson(postGift, PostGift.class);

            // The request body is sent AES-encrypted
            EncModel encModel = null;
            // The key, IV and cipher name all come from the AesKeysModel held in LocalDB.
            AesKeysModel aesKeysModel = LocalDB.getInstance().getAesKeysModel(BrowserApp.getAppContext());
            // Encrypts the JSON text with that key, IV and cipher.
            String encStr = Encryptor.encrypt(aesKeysModel.getAES_KEY(), aesKeysModel.getINIT_VECTOR(), aesKeysModel.getCIPHER(), decText);
            encModel = new EncModel(encStr);


            // The encrypted string is sent through sendGiftEnc, wrapped in EncModel.
            ApiClientFactory.getClient(activity).create(BackendApi.class).sendGiftEnc(encModel).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (activity == null) {
                        apiCallResponse.onFailure();
                        return;
                    }
                    try {
                        // Any non-null body counts as success. The "digital_tx" event is logged
                        // before onSuccess is called.
                        if (response.body() != null) {
                            BrowserApp.logEvent("digital_tx");
                            apiCallResponse.onSuccess();
                        } else if (response.errorBody() != null) {
                            // The server's error message is shown, and onFailure fires only after
                            // the user taps the positive button. If both the body and the error
                            // body are null, neither callback is called.
                            AppDialogs.displayAlertWithPositiveListener(activity,
                                    "",
                                    AppUtils.getErrorMsg(activity, response),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            apiCallResponse.onFailure();
                                        }
                                    });
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                        // Any exception in handling the response ends in onFailure.
                        apiCallResponse.onFailure();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (activity == null)
                        return;
                    // Network or transport errors report onFailure directly.
                    apiCallResponse.onFailure();
                }
            });
        }
    }
}
