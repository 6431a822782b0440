package acr.browser.lightning.utils;

import acr.browser.lightning.task.RemoveNotificationWorker;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import acr.browser.lightning.MainActivity;
import acr.browser.lightning.activity.GenericActivityForFragment;
import acr.browser.lightning.api.BackendApi;
import acr.browser.lightning.dao.KeyValueLocalStorageDao;
import acr.browser.lightning.database.AppDB;
import acr.browser.lightning.entities.KeyValueLocalStorage;
import acr.browser.lightning.entities.LanguageStrings;
import acr.browser.lightning.fragment.EditProfileFragment;
import acr.browser.lightning.interfaces.VoidCallback;
import acr.browser.lightning.model.BlockedUserUsingWrongMediumDTO;
import acr.browser.lightning.model.DeepLinkModel;
import acr.browser.lightning.model.ErrorBaseModel;
import acr.browser.lightning.model.Language;
import acr.browser.lightning.model.PackageListResponseModel;
import acr.browser.lightning.model.ReportAbuseReasonsDTO;
import acr.browser.lightning.model.UserProfileResponseModel;
import acr.browser.lightning.registration.AuthenticationActivity;

import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;


import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import acr.browser.lightning.model.JoinToReferralGroupRequestDTO;
import acr.browser.lightning.model.UserCrashDTO;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.R;
import acr.browser.lightning.api.ApiClientFactory;
import acr.browser.lightning.interfaces.ObjectCallback;
import acr.browser.lightning.model.BotNumberModel;
import acr.browser.lightning.model.JoinGroupRequestDTO;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.animation.TranslateAnimation;

/**
 * The app's shared helpers: network and device checks, the server calls that several screens make,
 * error handling for those calls and navigation to the next screen.
 */
public final class AppUtils {

    private AppUtils() {
    }

    // region start and errors

    /** The answer to the package config: let the user in, block the user, or offer a retry. */
    public interface BlockProceedRetryListener {
        void allowUser();

        void blockUser();

        void retry();
    }

    /** The referral code of a user looked up by id, or a failure. */
    public interface UserReferralCodeListener {
        void userReferralCode(String referralCode);

        void onFailure();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /** The device id the backend knows this device by (its auto-login key). */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getAppVersionCode() {
        Context context = BrowserApp.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * GET Backend/rest/package: stores the config (AES keys, share text, developer key, guest
     * login, Truecaller flag, stop words, ...), then lets the user in, blocks a user whose app runs
     * from a storage path the config does not allow, or asks for a retry.
     */
    public static void apiGetPackagesList(final Context context, final BlockProceedRetryListener listener) {
        if (!isNetworkAvailable(context)) {
            listener.retry();
            return;
        }
        ApiClientFactory.getClient(context).create(BackendApi.class).getPackages().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    listener.retry();
                    return;
                }
                PackageListResponseModel.Data data;
                try {
                    data = new Gson().fromJson(response.body().string(), PackageListResponseModel.class).getData();
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.retry();
                    return;
                }
                LocalDB localDB = LocalDB.getInstance();
                localDB.saveAesKeysModel(context, data.getAesKey());
                localDB.saveShareMsg(context, data.getShareMsg());
                localDB.saveDeveloperKey(context, data.getDevKey());
                localDB.saveWalletBenefitString(context, data.getWalletString());
                localDB.saveMcashBenefitString(context, data.getMcashString());
                localDB.saveWebViewUrlOnWallet(context, data.getWalletLevelWiseWebUrl());
                localDB.saveNetworkwebviewUrl(context, data.getNetworkLevelWiseWebUrl());
                localDB.saveDaysKeepMessage(context, data.getDeleteMessagesOlderThanDays());
                localDB.setIsGuestLoginEnabled(context, data.isGuestLoginEnabled());
                localDB.saveTrueCallerFlag(context, data.getShowTrueCallerFlag());
                if (data.getStopWordsList() != null) {
                    localDB.saveStopWord(context, data.getStopWordsList());
                }
                String storagePath = context.getFilesDir().getAbsolutePath();
                boolean blocked = false;
                if (data.isCheckValidPath() && data.getValidPaths() != null) {
                    blocked = true;
                    for (String validPath : data.getValidPaths()) {
                        if (storagePath.startsWith(validPath)) {
                            blocked = false;
                        }
                    }
                }
                if (data.isBlockBlackListedApps() && data.getBlackListedPath() != null) {
                    for (String blackListedPath : data.getBlackListedPath()) {
                        if (storagePath.contains(blackListedPath)) {
                            blocked = true;
                        }
                    }
                }
                if (blocked) {
                    listener.blockUser();
                } else {
                    listener.allowUser();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.retry();
            }
        });
    }

    /** GET Backend/rest/user: stores the signed-in user's referral code. */
    public static void apiGetUserProfileForReferralCode(final Context context, final VoidCallback callback) {
        ApiClientFactory.getClient(context).create(BackendApi.class).getUser().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    callback.onFailure();
                    return;
                }
                try {
                    UserProfileResponseModel profile = new Gson().fromJson(response.body().string(), UserProfileResponseModel.class);
                    LocalDB.getInstance().saveReferralCode(context, profile.getUserProfile().getReferralCode());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure();
                    return;
                }
                callback.onSuccess();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onFailure();
            }
        });
    }

    /** Sends the FCM token again when an earlier upload failed (PUT Backend/rest/user/notification). */
    public static void uploadFCMTokenIfUploadFailed(final Context context) {
        if (!LocalDB.getInstance().getTokenUploadPending(context) || LocalDB.getInstance().getAuthToken(context) == null) {
            return;
        }
        String token = FirebaseInstanceId.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            apiUpdateFCMToken(token);
        }
    }

    /** Fetches the gift list (GET Backend/rest/channels/getGifts) unless it is cached. */
    public static void getGiftListIfRequired(final Context context) {
        String giftLists = AppDB.getInstance(context).keyValueLocalStorageDao().getStringValueFor(KeyValueLocalStorageDao.KeyName.GIFT_TYPE_LIST);
        if (!TextUtils.isEmpty(giftLists) || !isNetworkAvailable(context)) {
            return;
        }
        ApiClientFactory.getClient(context).create(BackendApi.class).getGifts().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        LocalDB.getInstance().saveGiftTypeList(context, response.body().string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /** Fetches the content reporting reasons (GET Backend/rest/content/getContentReportingReasons) unless stored. */
    public static void getReportingReasonsIfRequired(final Context context) {
        if (LocalDB.getInstance().getReportingReasons(context) != null || !isNetworkAvailable(context)) {
            return;
        }
        ApiClientFactory.getClient(context).create(BackendApi.class).getContentReportingReasons().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        String data = new JSONObject(response.body().string()).getJSONArray("data").toString();
                        ArrayList<ReportAbuseReasonsDTO> reasons = new Gson().fromJson(data, new TypeToken<ArrayList<ReportAbuseReasonsDTO>>() {
                        }.getType());
                        LocalDB.getInstance().saveReportingReasons(context, reasons);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /** Reports the app's private storage path of a blocked user (POST Backend/rest/user/updateBlockedUserUsingWrongMediumDTO). */
    public static void updateUserStoragePathToServer() {
        Context context = BrowserApp.getAppContext();
        BlockedUserUsingWrongMediumDTO blockedUser = new BlockedUserUsingWrongMediumDTO();
        blockedUser.setAppPrivateStoragePath(context.getFilesDir().getAbsolutePath());
        ApiClientFactory.getClient(context).create(BackendApi.class).updateBlockedUser(blockedUser).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Opens the screen after the splash or the sign-in: sign-in for a device with no user (unless
     * the config lets guests in), the profile form for a new user, else the dashboard. The deep link
     * travels along as DEEP_LINK_MODEL.
     */
    public static void goToNextScreen(DeepLinkModel deepLinkModel, Activity activity, boolean isNewUser, String referralCode) {
        Intent intent;
        if (LocalDB.getInstance().getXmppAuthId(activity) == null && !LocalDB.getInstance().getIsGuestLoginEnabled(activity)) {
            intent = new Intent(activity, AuthenticationActivity.class);
        } else if (isNewUser) {
            intent = new Intent(activity, GenericActivityForFragment.class);
            intent.putExtra("FRAGMENT_TO_OPEN", EditProfileFragment.class.getSimpleName());
            intent.putExtra("REFER_CODE", referralCode);
        } else {
            intent = new Intent(activity, MainActivity.class);
        }
        if (deepLinkModel != null) {
            intent.putExtra(AppConstants.DEEP_LINK_CONSTANTS.DEEP_LINK_MODEL, deepLinkModel);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    public static void handleApiCallFailure(Context context, Throwable t) {
        if (!isActivityContextValid(context)) {
            return;
        }
        Toast.makeText(context, CommonUtils.getLocalizedString(context, isNetworkAvailable(context) ? R.string.something_went_wrong : R.string.no_internet_message), Toast.LENGTH_SHORT).show();
    }

    /** The message of an error reply ({messages:{key:text}}), localized where MsgUtils knows the key. */
    public static String getErrorMsg(Context context, Response<?> response) {
        try {
            ErrorBaseModel error = new Gson().fromJson(response.errorBody().string(), ErrorBaseModel.class);
            for (Map.Entry<String, String> message : error.getMessages().entrySet()) {
                Integer resId = MsgUtils.msgMap.get(message.getKey());
                return resId != null ? CommonUtils.getLocalizedString(context, resId) : message.getValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CommonUtils.getLocalizedString(context, R.string.something_went_wrong);
    }

    public static void handleErrorBody(Context context, Response<?> response) {
        if (!isActivityContextValid(context)) {
            return;
        }
        Toast.makeText(context, getErrorMsg(context, response), Toast.LENGTH_SHORT).show();
    }

    public static void handleResponseBodyNull(Context context) {
        if (!isActivityContextValid(context)) {
            return;
        }
        Toast.makeText(context, CommonUtils.getLocalizedString(context, R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }

    /**
     * Puts the chosen language in force: the configuration locale and the server's strings for it
     * (LanguageStrings table, refreshed through fetchAppStringResources).
     */
    public static void updateLocale(Activity activity) {
        Language language = LocalDB.getInstance().getLanguage(activity);
        Locale locale = new Locale(language.getLanguage_code());
        Locale.setDefault(locale);
        Configuration configuration = activity.getResources().getConfiguration();
        configuration.setLocale(locale);
        activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
        BrowserApp.getInstance().loadLocalizedStrings();
        fetchAppStringResources(activity.getApplicationContext(), language.getLanguage_code());
    }

    /** GET Backend/rest/appres/fetchAppStringResourcesV1: stores a newer string set of the language. */
    private static void fetchAppStringResources(final Context context, final String languageCode) {
        if (!isNetworkAvailable(context)) {
            return;
        }
        List<LanguageStrings> stored = AppDB.getInstance(context).languageStringsDao().getLanguageFor(languageCode);
        Map<String, String> hash = new HashMap<>();
        hash.put("languageCode", languageCode);
        hash.put("versionCode", String.valueOf(stored.isEmpty() || stored.get(0).getVersionCode() == null ? 0 : stored.get(0).getVersionCode()));
        ApiClientFactory.getClient(context).create(BackendApi.class).fetchAppStringResources(hash).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() == null) {
                        return;
                    }
                    JSONObject data = new JSONObject(response.body().string()).optJSONObject("data");
                    if (data == null || !data.has("strings")) {
                        return;
                    }
                    LanguageStrings languageStrings = new LanguageStrings();
                    languageStrings.setLanguageCode(languageCode);
                    languageStrings.setVersionCode(data.getLong("versionCode"));
                    languageStrings.setAppLanguageJson(data.getJSONObject("strings").toString());
                    languageStrings.setLastUpdatedAt(System.currentTimeMillis());
                    AppDB.getInstance(context).languageStringsDao().insert(languageStrings);
                    BrowserApp.getInstance().loadLocalizedStrings();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** False for a null context and for an activity that is finishing or destroyed. */
    public static boolean isActivityContextValid(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    /** Marks the web views' cache for clearing; the mini-app screen clears it when it next opens. */
    public static void clearCache() {
        LocalDB.getInstance().setToClearCache(BrowserApp.getAppContext(), true);
    }

    /** Drops the stored static data of this type (a key of KeyValueLocalStorageDao.KeyName), so it is fetched again. */
    public static void makeStaticDataNullFor(String staticDataType) {
        KeyValueLocalStorage keyValueLocalStorage = new KeyValueLocalStorage();
        keyValueLocalStorage.setKeyName(staticDataType);
        AppDB.getInstance(BrowserApp.getAppContext()).keyValueLocalStorageDao().putValue(keyValueLocalStorage);
    }

    // endregion start and errors

    // region sign-in

    /**
     * Reads the JSON behind a deep-link url (an install referrer's short url) and hands it to the
     * callback as a JSONObject; no reply, an unreadable body or a transport failure go to
     * onFailure.
     */
    public static void getDeepLinkData(Context context, String url, final ObjectCallback callback) {
        ApiClientFactory.getClient(context).create(BackendApi.class).fetchUrlGet(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        callback.onSuccess(new JSONObject(response.body().string()));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onFailure();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onFailure();
            }
        });
    }

    /**
     * Looks up the referral code of the user with the given id (the one who shared the link); the
     * reply carries it as {"data": code}.
     */
    public static void apiGetReferrerCodeByUserId(Context context, String userId, final UserReferralCodeListener listener) {
        ApiClientFactory.getClient(context).create(BackendApi.class).fetchUserReferralCode(userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        listener.userReferralCode(new JSONObject(response.body().string()).getString("data"));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onFailure();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onFailure();
            }
        });
    }

    /** Joins the signed-in user to the private referral group of the code they entered. */
    public static void apiJoinToReferralGroupRequest(String referralCode) {
        JoinToReferralGroupRequestDTO request = new JoinToReferralGroupRequestDTO();
        request.setReferralCode(referralCode);
        ApiClientFactory.getClient(BrowserApp.getAppContext()).create(BackendApi.class).joinReferralGroup(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /** Sends a crash report (the request and reply of a failed call) to the crash-report service. */
    public static void apiPushCrashDTO(UserCrashDTO userCrashDTO) {
        ApiClientFactory.getClient(BrowserApp.getAppContext()).create(BackendApi.class).postCrashReport(AppConstants.ServiceURL.PUSH_CRASH_DTO, userCrashDTO).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /** Returns full with its first occurrence of part shown in color and calling listener on tap. */
    public static CharSequence applyClickableSpan(String full, String part, final int color, final View.OnClickListener listener) {
        SpannableString spannable = new SpannableString(full);
        int start = full.indexOf(part);
        if (start >= 0) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    paint.setColor(color);
                    paint.setUnderlineText(false);
                }
            }, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    // endregion sign-in

    // region profile and feeds

    /** Opens the profile form (EditProfileFragment) over the current screen. */
    public static void openEditProfile(Context context) {
        Intent intent = new Intent(context, GenericActivityForFragment.class);
        intent.putExtra("FRAGMENT_TO_OPEN", EditProfileFragment.class.getSimpleName());
        context.startActivity(intent);
    }

    /** A pincode is six digits. */
    public static boolean isValidPincode(String pincode) {
        return pincode != null && pincode.trim().matches("\\d{6}");
    }

    /** The first word of a full name, or "" for none. */
    public static String getNickNameFromFullName(String fullName) {
        if (fullName == null || fullName.trim().isEmpty()) {
            return "";
        }
        return fullName.trim().split("\\s+")[0];
    }

    /** Whether an ad's media URL is a video (by its file type) rather than a picture. */
    public static boolean isVideoAd(String mediaUrl) {
        return mediaUrl != null && mediaUrl.toLowerCase(Locale.ROOT).matches(".*\\.(mp4|m3u8|webm|3gp|mkv)(\\?.*)?");
    }

    /** The native-ad unit of a social tab: the video unit for a video tab, else the news unit. */
    public static String getAdUnitId(String socialTabType) {
        if (socialTabType != null && socialTabType.toUpperCase(Locale.ROOT).contains("VIDEO")) {
            return AppConstants.BROWSER91_NATIVE_VIDEO_VIEW_PRODUCT_AD_UNIT_ID;
        }
        return AppConstants.BROWSER91_NATIVE_NEWS_VIEW_PRODUCT_AD_UNIT_ID;
    }

    /** Counts one view of a post (PUT Backend/rest/content/increaseViewCount/{contentId}). */
    public static void apiIncreaseViewCount(long contentId) {
        Context context = BrowserApp.getAppContext();
        if (!isNetworkAvailable(context)) {
            return;
        }
        ApiClientFactory.getClient(context).create(BackendApi.class).increaseViewCount(contentId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /** Moves a coach-mark arrow up and back, over and over, to show that the pager swipes up. */
    public static void swipeUpAnimate(View view) {
        bounce(view, -toPixels(24, view.getResources().getDisplayMetrics()));
    }

    /** Moves a coach-mark arrow down and back, over and over. */
    public static void swipeDownAnimate(View view) {
        bounce(view, toPixels(24, view.getResources().getDisplayMetrics()));
    }

    private static void bounce(View view, int distance) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, distance);
        animation.setDuration(600);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    /** dp to pixels. */
    public static int toPixels(int dp, DisplayMetrics metrics) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }
    // endregion profile and feeds

    // region comments and pagers

    /** True when the comment is longer than a comment may be (500 characters). */
    public static boolean checkWordsSize(String comment) {
        return comment != null && comment.length() > 500;
    }

    /**
     * True when a word of the comment is one of the stop words (LocalDB.getStopWord: the server's
     * list, else AppConstants.COMMENTS_STOP_WORDS, plus the user's own referral code). A stop word
     * is matched ignoring case, as a whole word or as the pattern it is written as (".*Refe.*").
     */
    public static boolean checkWords(Context context, String comment) {
        if (context == null || comment == null) {
            return false;
        }
        List<String> stopWords = LocalDB.getInstance().getStopWord(context);
        for (String word : comment.split("\\s+")) {
            for (String stopWord : stopWords) {
                if (TextUtils.isEmpty(stopWord)) {
                    continue;
                }
                if (word.equalsIgnoreCase(stopWord)
                        || Pattern.compile(stopWord, Pattern.CASE_INSENSITIVE).matcher(word).matches()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** GET Backend/rest/channels/getGifts: stores the gift list under GIFT_TYPE_LIST, then tells the callback. */
    public static void apiGetGiftList(final Activity activity, final VoidCallback callback) {
        ApiClientFactory.getClient(activity).create(BackendApi.class).getGifts().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        LocalDB.getInstance().saveGiftTypeList(activity, response.body().string());
                        callback.onSuccess();
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                callback.onFailure();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onFailure();
            }
        });
    }

    /**
     * The address a download really goes to: with the system property "backend.url" set (runs and
     * tests), the backend stand-in, keeping the path and query; else the URL itself.
     */
    public static String toBackendUrl(String url) {
        String backendUrl = System.getProperty("backend.url");
        okhttp3.HttpUrl parsed = url != null ? okhttp3.HttpUrl.parse(url) : null;
        if (TextUtils.isEmpty(backendUrl) || parsed == null) {
            return url;
        }
        okhttp3.HttpUrl target = okhttp3.HttpUrl.get(backendUrl);
        return parsed.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    /** Opens the system share sheet with the app's share message (shareMsg of Backend/rest/package). */
    public static void openNativeShareDialog(Context context) {
        UtilityMethods.shareUtilIntent(context, LocalDB.getInstance().getShareMsg(context), null, false);
    }

    /** Shares the text through WhatsApp (shareUtilIntent then reports the share to the server). */
    public static void openNativeShareDialogWhatsapp(Context context, String text) {
        UtilityMethods.shareUtilIntent(context, text, null, true);
    }

    /** POST Backend/rest/commons/whatsapp-status-shared: tells the server the user shared to WhatsApp. */
    public static void apiWhatsappStatusShared() {
        ApiClientFactory.getClient(BrowserApp.getAppContext()).create(BackendApi.class).markWhatsAppStatusShared().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    // endregion comments and pagers

    // region web view and scratch card

    public static boolean isCameraEnabled(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isStorageEnabled(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isLocationPermissionEnabled() {
        return ContextCompat.checkSelfPermission(BrowserApp.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(BrowserApp.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether a location provider (GPS or network) is switched on. */
    public static boolean isLocationEnabled(Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** The WhatsApp bot number stored in LocalDB (the first of its list), or null. */
    public static BotNumberModel getWhatsAppBotNumber() {
        ArrayList<BotNumberModel> bots = LocalDB.getInstance().getBotNumberList(BrowserApp.getAppContext());
        return bots == null || bots.isEmpty() ? null : bots.get(0);
    }

    /** True when a bot number is stored and is not yet among the phone's contacts. */
    public static boolean hasBotNumberToSave() {
        BotNumberModel bot = getWhatsAppBotNumber();
        return bot != null && !contactExists(BrowserApp.getAppContext(), bot.getPhone());
    }

    public static boolean contactExists(Context context, String number) {
        // Without READ_CONTACTS the contacts provider throws, so the number counts as not saved.
        if (TextUtils.isEmpty(number)
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(lookupUri,
                new String[]{ContactsContract.PhoneLookup._ID}, null, null, null)) {
            return cursor != null && cursor.moveToFirst();
        }
    }

    /** Adds the stored bot numbers to the phone's contacts and remembers that they are saved. */
    public static void saveContacts(Activity activity) {
        ArrayList<BotNumberModel> bots = LocalDB.getInstance().getBotNumberList(activity.getApplicationContext());
        if (bots == null) {
            return;
        }
        for (BotNumberModel bot : bots) {
            if (contactExists(activity, bot.getPhone())) {
                continue;
            }
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, activity.getString(R.string.app_name)).build());
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, bot.getPhone()).build());
            try {
                activity.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        LocalDB.getInstance().saveIsWhatsappOrderingNumberSaved(activity.getApplicationContext(), true);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens a link (web URL or app deep link) with whatever app handles it. */
    public static void openGenericIntent(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Joins the shopping group groupId (group-buy service). */
    public static void apiJoinGroup(long groupId, ObjectCallback callback) {
        apiPostShoppingGroup(AppConstants.ServiceURL.JOIN_SHOPPING_GROUP_FROMMALL91, groupId, callback);
    }

    /** Creates a shopping group for groupId (group-buy service). */
    public static void apiShoppingGroupCreate(long groupId, ObjectCallback callback) {
        apiPostShoppingGroup(AppConstants.ServiceURL.JOIN_SHOPPING_GROUP_CREATE, groupId, callback);
    }

    // The group-buy URLs are absolute and have no BackendApi method: the request goes through the
    // client ApiClientFactory builds (same headers, same backend setting); replies on the main thread.
    private static void apiPostShoppingGroup(String url, long groupId, ObjectCallback callback) {
        JoinGroupRequestDTO requestDTO = new JoinGroupRequestDTO();
        requestDTO.setGroupId(groupId);
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(requestDTO))).build();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        ApiClientFactory.getClient(BrowserApp.getAppContext()).callFactory().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                mainHandler.post(callback::onFailure);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : null;
                mainHandler.post(() -> {
                    if (response.isSuccessful()) {
                        callback.onSuccess(body);
                    } else {
                        callback.onFailure();
                    }
                });
            }
        });
    }

    public static void printAdLog(String message) {
        Log.d("AdLog", message);
    }

    /** Swings the scratch-card hint hand back and forth until the view goes away. */
    public static void handRotationAnimate(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        RotateAnimation rotate = new RotateAnimation(-20f, 20f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        rotate.setDuration(600);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(Animation.REVERSE);
        imageView.startAnimation(rotate);
    }

    /** The local file an icon URL is kept in (files/icons/last path segment); it may not exist yet. */
    public static File makeFileForcheckLocalIcon(Context context, String iconUrl) {
        String name = Uri.parse(iconUrl).getLastPathSegment();
        return new File(new File(context.getFilesDir(), "icons"), TextUtils.isEmpty(name) ? String.valueOf(iconUrl.hashCode()) : name);
    }

    /** Shows the icon at iconUrl in imageView and keeps a copy in makeFileForcheckLocalIcon's file. */
    public static void storeIconsThroughGlide(Context context, String iconUrl, ImageView imageView) {
        final File file = makeFileForcheckLocalIcon(context, iconUrl);
        Glide.with(context).asBitmap().load(iconUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    resource.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
    // endregion web view and scratch card

    // region push and ads

    /**
     * Sends the FCM token to the server (PUT Backend/rest/user/notification). A failed upload is
     * flagged in LocalDB, so uploadFCMTokenIfUploadFailed sends it again later.
     */
    public static void apiUpdateFCMToken(String token) {
        final Context context = BrowserApp.getAppContext();
        UpdateFCMRequestModel updateFCMRequestModel = new UpdateFCMRequestModel();
        updateFCMRequestModel.setNotificationId(token);
        ApiClientFactory.getClient(context).create(BackendApi.class).updateFcmToken(updateFCMRequestModel).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LocalDB.getInstance().setTokenUploadPending(context, !response.isSuccessful());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LocalDB.getInstance().setTokenUploadPending(context, true);
            }
        });
    }

    /**
     * Removes the ongoing sale notification (1988) at endTime, replacing the removal scheduled
     * for an earlier sale.
     */
    public static void scheduleRemoveNotificationWorker(long endTime) {
        Context context = BrowserApp.getAppContext();
        String previousWorkerId = LocalDB.getInstance().getCancelSaleNotificationEventsWorkerId(context);
        if (!TextUtils.isEmpty(previousWorkerId)) {
            WorkManager.getInstance(context).cancelWorkById(UUID.fromString(previousWorkerId));
        }
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(RemoveNotificationWorker.class)
                .setInitialDelay(endTime - System.currentTimeMillis(), TimeUnit.MILLISECONDS).build();
        WorkManager.getInstance(context).enqueue(request);
        LocalDB.getInstance().saveCancelSaleNotificationEventsWorkerId(context, request.getId().toString());
    }

    // endregion push and ads
}
