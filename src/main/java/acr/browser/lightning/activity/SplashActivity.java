/*
 * Runs the startup screen. It works out how the user is signed in, fetches the packages list and
 * AES keys, may log in by device id, trims cached media folders, and opens the next screen only
 * once a set of readiness flags all agree. onCreate reads tokens from a content provider. If rows
 * come back and no XMPP id is stored, it copies the tokens and goes through checkPackagesList,
 * whose allowUser callback starts loginWithDevice; otherwise it goes through
 * checkAppSupportAndStart. The login response, packages callback, referral listener, SplashTimer
 * and update-check callbacks each set their flag and call tryProceed, so whichever finishes last
 * opens the way. Failures lead to one shared retry dialog, which re-issues each request that its
 * flags still mark as pending.
 */
package acr.browser.lightning.activity;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.R;
import acr.browser.lightning.api.ApiClientFactory;
import acr.browser.lightning.api.BackendApi;
import acr.browser.lightning.database.AppDB;
import acr.browser.lightning.entities.KeyValueLocalStorage;
import acr.browser.lightning.interfaces.ForceUpdateListener;
import acr.browser.lightning.model.AesKeysModel;
import acr.browser.lightning.model.AuthenticationResponseModel;
import acr.browser.lightning.model.AutoLoginRequestDto;
import acr.browser.lightning.model.DeepLinkModel;
import acr.browser.lightning.model.UserSetting;
import acr.browser.lightning.model.forceUpdate.ForceUpdateResponse;
import acr.browser.lightning.utils.AppDialogs;
import acr.browser.lightning.utils.AppSignatureHelper;
import acr.browser.lightning.utils.AppUtils;
import acr.browser.lightning.utils.AppUtilsKottlin;
import acr.browser.lightning.utils.CheckForUpdateHandler;
import acr.browser.lightning.utils.CommonUtils;
import acr.browser.lightning.utils.LocalDB;
import acr.browser.lightning.utils.UtilityMethods;

import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ForceUpdateListener so it can receive onUpdateResponse, onLoadingChanged and
 * onVisibilityChanged. The gating flags are package-visible so that ReferralProfileListener and
 * SplashTimer, in the same package, can set them directly before calling tryProceed.
 */
public class SplashActivity extends BaseActivity implements ForceUpdateListener {
    /**
     * The authority and tokensPath together form the content URI that onCreate queries.
     * jwtTokenKey and refreshTokenKey name the cursor columns read from each returned row.
     */
    private String tokenProviderAuthority = "com.money91.token_provider";
    private String tokensPath = "tokens";
    private Uri tokenProviderUri = Uri.parse("content://" + tokenProviderAuthority + "/" + tokensPath);
    private String jwtTokenKey = "jwtToken";
    private String refreshTokenKey = "refreshToken";

    /**
     * The flags that start true hold back tryProceed only after a step sets them false.
     * splashDelayElapsed, aesKeysValid and loginResponded start false, so every startup path must
     * set them before the next screen can open.
     */
    boolean jwtReady = true;
    boolean splashDelayElapsed = false;  // flag set by SplashTimer when minimum delay expires
    boolean referralLoaded = true; // flag set when referral/profile data is loaded
    private boolean aesKeysValid = false; // flag set when AES keys are available and valid
    private boolean loginResponded = false;  // flag set when server responds to login request

    private boolean retryDialogShowing = false; // prevent multiple retry dialogs
    /**
     * Passed unchanged to AppUtils.goToNextScreen when tryProceed opens the next screen.
     */
    public DeepLinkModel deepLinkModel = new DeepLinkModel();
    /**
     * Set when the packages request asks for a retry or yields invalid AES keys. Pressing Retry
     * then calls checkPackagesList again, which clears it first.
     */
    private boolean packagesRetryNeeded = false;
    /**
     * When set, pressing Retry clears jwtReady and requests JWT tokens again through
     * SplashCallback.
     */
    boolean jwtFetchRequested = false;
    /**
     * Holds the token provider cursor from onCreate. It is closed in onCreate's finally block but
     * not reset to null, so later tokenCursor != null tests only tell whether the query returned a
     * cursor, which marks the provider-token path.
     */
    private Cursor tokenCursor = null;

    // Flags for timers and update check
    boolean minimumDelayElapsed;
    boolean sessionTimerElapsed;
    /**
     * Taken from the update response; while it is true, tryProceed returns without doing anything.
     */
    boolean forceUpdateRequired = false;
    /**
     * Set just before goToNextScreen. Each finishing step calls tryProceed, and this flag makes
     * sure the next screen is opened only once.
     */
    boolean nextScreenStarted = false;
    /**
     * While true, tryProceed starts an update check instead of moving on. onUpdateResponse and
     * onVisibilityChanged(true) clear it, so the following tryProceed takes the branch that opens
     * the next screen.
     */
    boolean updateCheckEnabled = true;

    /**
     * Reached from the Retry button while referralLoaded is still false. Without network it
     * reopens the retry dialog, which works because retryDialogShowing was reset before this call.
     */
    private void fetchReferralProfile() {
        // Fetch referral/profile data
        if (AppUtils.isNetworkAvailable(this)) {
            AppUtils.apiGetUserProfileForReferralCode(this, new ReferralProfileListener(this));
        } else {
            showRetryDialog();
        }
    }

    /**
     * Apart from the referral fetch, these tasks do not gate the transition. referralLoaded is
     * cleared only when an XMPP id is stored but no referral code is. Example: a signed-in user
     * whose referral code was never saved gets the fetch and tryProceed waits for
     * ReferralProfileListener, while a guest with no XMPP id skips it and referralLoaded stays
     * true.
     */
    private void handleStartupTasks() {
        // Handle common startup tasks like FCM token, gift list, referral and gcm event
        AppUtils.uploadFCMTokenIfUploadFailed(getApplicationContext());
        AppUtils.getGiftListIfRequired(BrowserApp.getInstance());
        if (LocalDB.getInstance().getXmppAuthId(getApplicationContext()) != null
                && LocalDB.getInstance().getReferralCode(getApplicationContext()) == null) {
            // Cleared before the request so tryProceed cannot move on ahead of the referral
            // result.
            referralLoaded = false;
            if (AppUtils.isNetworkAvailable(this)) {
                AppUtils.apiGetUserProfileForReferralCode(this, new ReferralProfileListener(this));
            } else {
                showRetryDialog();
            }
        }
        // When the launching intent carries a gcm_event extra, its value is logged as an analytics
        // event.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("gcm_event")) {
                String gcmEvent = getIntent().getStringExtra("gcm_event");
                BrowserApp.logEvent(gcmEvent);
            }
        }
    }

    /**
     * Tries to proceed to the next screen if all required conditions are met:
     * - Not already started
     * - No force update required
     * - Splash delay elapsed
     * - Referral loaded
     * - AES keys valid
     * - JWT token ready
     * - Server responded to login
     * If update check is enabled, runs update check, otherwise proceeds to next screen.
     */
    final void tryProceed() {
        // Transition to the next screen when all required conditions are met
        if (!nextScreenStarted && !forceUpdateRequired && splashDelayElapsed && referralLoaded &&
                aesKeysValid && jwtReady && loginResponded) {
            // nextScreenStarted is not set on this branch. The update check's callbacks must clear
            // updateCheckEnabled and call tryProceed again; only then does the else branch open
            // the next screen.
            if (updateCheckEnabled) {
                CheckForUpdateHandler.getmInstance().checkForUpdate(this, this);
            } else {
                nextScreenStarted = true;
                AppUtils.goToNextScreen(deepLinkModel, this, false, null);
            }
        }
    }

    /**
     * Logs in with the device id and stores the returned user profile and tokens.
     */
    private void loginWithDevice() {
        // Without network nothing is sent. Retry calls this again while loginResponded is false
        // and no XMPP id is stored.
        if (AppUtils.isNetworkAvailable(this)) {
            BackendApi linkApi = ApiClientFactory.getClient(this).create(BackendApi.class);
            AutoLoginRequestDto requestBody = new AutoLoginRequestDto();
            requestBody.setAppName("browser91");
            requestBody.setDeviceId(AppUtils.getDeviceId(this));
            requestBody.setDeviceType("Android");
            // A missing Firebase token is sent as an empty notification id rather than left unset.
            if (FirebaseInstanceId.getInstance().getToken() != null)
                requestBody.setNotificationId(FirebaseInstanceId.getInstance().getToken());
            else requestBody.setNotificationId("");
            // enqueue sends the request asynchronously; the outcome arrives in onFailure or
            // onResponse below.
            Call<ResponseBody> call = linkApi.verifyAutoLogin(requestBody);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A transport failure leaves loginResponded false, so tryProceed keeps waiting
                    // until Retry re-sends the login.
                    AppUtils.handleApiCallFailure(SplashActivity.this, t);
                    showRetryDialog();
                }
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Retrofit fills body() only for successful HTTP codes, so an error status
                    // reaches the errorBody branch. In both branches loginResponded stays false
                    // and the splash timer is not started.
                    if (response == null || response.body() == null) {
                        if (response.errorBody() != null) {
                            AppUtils.getErrorMsg(SplashActivity.this, response);
                            showRetryDialog();
                        } else {
                            AppUtils.handleResponseBodyNull(SplashActivity.this);
                            showRetryDialog();
                        }
                        return;
                    }
                    // Set before parsing, so a 2xx answer counts as received even if its JSON
                    // fails to parse. The catch blocks below swallow such errors, and the splash
                    // timer still starts.
                    loginResponded = true;
                    ResponseBody body = response.body();
                    if (body != null) {
                        try {
                            String jsonString = body.string();
                            AuthenticationResponseModel responseData = new Gson().fromJson(jsonString, AuthenticationResponseModel.class);
                            // Only 200 stores the profile. Another 2xx with a body, for example
                            // 201, still sets loginResponded and starts the timer but saves
                            // nothing.
                            if (response.code() == 200) {
                                LocalDB.getInstance().saveMobileNumber(BrowserApp.getInstance(), responseData.getData().getPhone());
                                LocalDB.getInstance().saveCountryCode(BrowserApp.getInstance(), responseData.getData().getCountryCode());
                                LocalDB.getInstance().saveNickName(BrowserApp.getInstance(), responseData.getData().getNickName());
                                LocalDB.getInstance().setIsOtpVerified(BrowserApp.getInstance(), responseData.getData().isOTPVerified());
                                // Fields guarded by null checks keep their previously stored value
                                // when the server omits them. The unguarded ones, such as phone,
                                // names, city and referral code, are passed to LocalDB even when
                                // null.
                                if (responseData.getData().getXmppUserId() != null) {
                                    LocalDB.getInstance().saveXmppAuthId(BrowserApp.getInstance(), responseData.getData().getXmppUserId());
                                }
                                // A missing randomNickname flag is stored as true.
                                if (responseData.getData().getRandomNickname() != null) {
                                    LocalDB.getInstance().setIsRandomNickName(BrowserApp.getInstance(), responseData.getData().getRandomNickname());
                                } else {
                                    LocalDB.getInstance().setIsRandomNickName(BrowserApp.getInstance(), true);
                                }
                                LocalDB.getInstance().saveProfilePicUrl(BrowserApp.getInstance(), responseData.getData().getProfileImageUrl());
                                LocalDB.getInstance().saveFirstName(BrowserApp.getInstance(), responseData.getData().getFirstName());
                                LocalDB.getInstance().saveLastName(BrowserApp.getInstance(), responseData.getData().getLastName());
                                LocalDB.getInstance().saveGender(BrowserApp.getInstance(), responseData.getData().getGender());
                                // Occupation is stored by its name; with no occupation object,
                                // null is saved.
                                if (responseData.getData().getOccupation() != null) {
                                    LocalDB.getInstance().saveOccupation(BrowserApp.getInstance(), responseData.getData().getOccupation().getName());
                                } else LocalDB.getInstance().saveOccupation(BrowserApp.getInstance(), null);
                                LocalDB.getInstance().saveCity(BrowserApp.getInstance(), responseData.getData().getCity());
                                LocalDB.getInstance().saveDOB(BrowserApp.getInstance(), responseData.getData().getDateOfBirth());
                                LocalDB.getInstance().saveReferralCode(BrowserApp.getInstance(), responseData.getData().getReferralCode());
                                LocalDB.getInstance().saveReferrerCode(BrowserApp.getInstance(), responseData.getData().getReferrerCode());
                                // With no user setting the pincode is saved as null. The language
                                // is written only when present, so an absent language leaves the
                                // earlier value in place.
                                if (responseData.getData().getUserSetting() != null) {
                                    UserSetting userSetting = responseData.getData().getUserSetting();
                                    LocalDB.getInstance().savePincode(BrowserApp.getInstance(), userSetting.getPincode());
                                    if(userSetting.getLanguage()!=null){
                                        LocalDB.getInstance().saveLanguage(BrowserApp.getInstance(),userSetting.getLanguage());
                                    }
                                } else LocalDB.getInstance().savePincode(BrowserApp.getInstance(), null);
                                if (responseData.getData().getId() != null) {
                                    LocalDB.getInstance().saveUserId(BrowserApp.getInstance(), responseData.getData().getId());
                                }
                                if (responseData.getData().getUserSetting() != null) {
                                    LocalDB.getInstance().saveAppendMode(BrowserApp.getInstance(), responseData.getData().getUserSetting().getAdsMode());
                                }
                                if (responseData.getData().getAuthToken() != null) {
                                    LocalDB.getInstance().saveAuthToken(BrowserApp.getInstance(), responseData.getData().getAuthToken());
                                }
                                if (responseData.getData().getJwtToken() != null) {
                                    LocalDB.getInstance().saveJWTToken(BrowserApp.getInstance(), responseData.getData().getJwtToken());
                                }
                                if (responseData.getData().getRefreshToken() != null) {
                                    LocalDB.getInstance().saveRefreshToken(BrowserApp.getInstance(), responseData.getData().getRefreshToken());
                                }
                                if(responseData.getData().getOtplength()!=null){
                                    LocalDB.getInstance().saveOtpLength(BrowserApp.getInstance(),responseData.getData().getOtplength());
                                }
                                // A 200 login clears the guest flag that onCreate sets when no
                                // XMPP id was stored.
                                LocalDB.getInstance().setIsGuestLogin(BrowserApp.getInstance(), false);
                                AppUtils.getReportingReasonsIfRequired(BrowserApp.getInstance());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // In onCreate's provider-row path this is the only splash timer started, so
                    // splashDelayElapsed there depends on the login answer arriving.
                    startSplashTimer();
                }
            });
        } else {
            showRetryDialog();
        }
    }

    /**
     * Fetches JWT tokens if only an auth token is stored, then checks that app resources can be loaded.
     * If they cannot, displays an alert dialog offering the Play Store or closing the activity.
     * Otherwise, starts the startup tasks and the splash timer.
     */
    private void checkAppSupportAndStart() {
        // Access Token validation and JWT token fetch
        if (!TextUtils.isEmpty(LocalDB.getInstance().getAuthToken(getApplicationContext())) &&
                TextUtils.isEmpty(LocalDB.getInstance().getJWTToken(getApplicationContext()))) {
            // An auth token with no JWT clears jwtReady, so tryProceed waits while the JWT
            // request, whose result goes to SplashCallback, is outstanding.
            jwtReady = false;

            AppUtilsKottlin.apiGetJWTTokens(new SplashCallback(this));
        } else {
            jwtReady = true;
        }
        // Unless allowUser will run the device login, the login condition is marked met here.
        if (tokenCursor == null || LocalDB.getInstance().getXmppAuthId(getApplicationContext()) != null) {
            // Example: with no provider cursor, or with an XMPP id already stored, allowUser will
            // not run a device login, so waiting on loginResponded would hold startup back
            // indefinitely.
            loginResponded = true;
        }
        Drawable drawable = null;
        // The tick drawable is loaded as a probe that the app's resources are usable. An exception
        // is swallowed and leaves drawable null, which takes the unsupported branch.
        try {
            drawable = getResources().getDrawable(R.drawable.ic_action_tick_in_circle);
        }  catch (Exception ex) {
            ex.printStackTrace();
        }
        if (drawable == null) {
            // This branch does not start the packages check or the splash timer, so aesKeysValid
            // and splashDelayElapsed are not set here. The Play Store button leaves the activity
            // open; only Cancel finishes it.
            AppDialogs.getInstance().displayAlertDialog(this, "",
                    getString(R.string.app_not_supported_msg),
                    getResources().getString(R.string.go_to_play_store),
                    getResources().getString(R.string.cancel),
                    new AppDialogs.AlertDialogClickListener() {
                        @Override
                        public void onPositiveBtnClick() {
                            UtilityMethods.openAppInPlayStore(SplashActivity.this);

                        }

                        @Override
                        public void onNegativeBtnClick() {
                            finish();
                        }
                    }, false);
        } else {

            // The packages check, startup tasks and timer are all started here without waiting on
            // one another. Each completion calls tryProceed, and the last one to finish opens the
            // next screen.
            checkPackagesList();
            handleStartupTasks();
            AppUtils.getReportingReasonsIfRequired(BrowserApp.getInstance());
            // Sets a 2000 ms minimum splash time; the 500 ms ticks are ignored by SplashTimer.
            new SplashTimer(this, 2000L, 500L).start();
        }

    }

    /**
     * Used when the packages check calls blockUser. The dialog button ends the whole process with
     * System.exit(0), not just this activity, so no other startup step continues after it.
     */
    private void blockAccess() {

        AppUtils.updateUserStoragePathToServer();
        LocalDB.getInstance().clearSharePreference(BrowserApp.getInstance());

        AppDialogs.displayAlertWithPositiveListener(this, CommonUtils.getLocalizedString(this,R.string.sorry_with_exclamation), CommonUtils.getLocalizedString(this,R.string.not_allowed_to_use_app), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.exit(0);
            }

        });
    }

    /**
     * Shared by every failing step. retryDialogShowing keeps at most one dialog open, and Retry
     * re-issues each request whose pending flag is still set, not just the one that failed.
     */
    final void showRetryDialog() {
        // Show retry dialog, prevent multiple dialogs
        if (!retryDialogShowing) {
            retryDialogShowing = true;
            AppDialogs.getInstance().displayRetryDialog(this, new AppDialogs.AlertDialogClickListener() {

                        @Override
                        public void onPositiveBtnClick() {
                            retryDialogShowing = false; // Reset flag when retry pressed
                            // Retry pending API calls
                            if (!referralLoaded) {
                                fetchReferralProfile();
                            }
                            // The update check is re-run whenever it is still enabled, even if it
                            // was not the step that failed.
                            if (updateCheckEnabled) {
                                CheckForUpdateHandler.getmInstance().checkForUpdate(SplashActivity.this, SplashActivity.this);
                            }
                            if (packagesRetryNeeded) {
                                checkPackagesList();
                            }
                            if (jwtFetchRequested) {
                                // Cleared before the request so tryProceed waits for the new JWT
                                // result.
                                jwtReady = false;
                                AppUtilsKottlin.apiGetJWTTokens(new SplashCallback(SplashActivity.this));
                            }

                            // Retry login if needed
                            if (LocalDB.getInstance().getXmppAuthId(SplashActivity.this) == null && !loginResponded)
                                loginWithDevice();
                        }

                        @Override
                        public void onNegativeBtnClick() {
                            retryDialogShowing = false; // Reset flag before closing the activity
                            finish();
                        }
                    }, false);
        }
    }



    /**
     * Uses the same 2000 ms delay as checkAppSupportAndStart. When SplashTimer finishes it sets
     * splashDelayElapsed and calls tryProceed.
     */
    private void startSplashTimer() {
        new SplashTimer(this, 2000L, 500L).start();
    }

    /**
     * Update check callback.
     * - If isLoading is true, finish current activity.
     * - If isLoading is false, try to proceed to next screen.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        // true finishes this activity without opening the next screen. false reruns tryProceed,
        // which starts another update check while updateCheckEnabled is still true.
        if (isLoading){
            finish();
        }
        else {
            tryProceed();
        }
    }

    /**
     * Update check callback: true disables further update checks and tries to proceed,
     * false shows the retry dialog while the activity is started.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        // A visible result disables later checks, so the tryProceed below takes the branch that
        // opens the next screen. false keeps checks enabled, so Retry asks again.
        updateCheckEnabled = !visible;
        if (visible) {
            tryProceed();
        } else if (isActivityStarted()) {
            showRetryDialog();
        }
    }

    private boolean isAesKeysValid(AesKeysModel aesKeysModel) {
        // TextUtils.isEmpty treats null as empty. A null model, or a missing key, cipher or init
        // vector, makes the keys invalid.
        return aesKeysModel != null &&
                !TextUtils.isEmpty(aesKeysModel.getAES_KEY()) &&
                !TextUtils.isEmpty(aesKeysModel.getCIPHER()) &&
                !TextUtils.isEmpty(aesKeysModel.getINIT_VECTOR());
    }

    /**
     * Fetches the packages list. Proceeds once valid AES keys are stored,
     * blocks the user if requested, otherwise shows the retry dialog.
     */
    private void checkPackagesList() {
        packagesRetryNeeded = false; // Reset flag
        // The packages result reaches exactly one of three paths here: proceed, block, or mark a
        // retry as pending.
        AppUtils.apiGetPackagesList(getApplicationContext(), new AppUtils.BlockProceedRetryListener() {
            @Override
            public void allowUser() {
                // The AES keys are read back from local storage after the request, not taken from
                // the callback.
                AesKeysModel aesKeysModel = LocalDB.getInstance().getAesKeysModel(BrowserApp.getInstance());
                if (isAesKeysValid(aesKeysModel)) {
                    // AES keys are valid, proceed with next steps
                    if (tokenCursor != null && LocalDB.getInstance().getXmppAuthId(SplashActivity.this) == null) {
                        loginWithDevice();
                        // Runs right after loginWithDevice has enqueued its request, not after the
                        // response has arrived.
                        handleStartupTasks();
                    }
                    // Set even while the login is still outstanding; tryProceed still waits on
                    // loginResponded and the splash delay.
                    aesKeysValid = true;
                    tryProceed();
                } else {
                    // AES keys invalid, offer a retry
                    packagesRetryNeeded = true;
                    showRetryDialog();
                }
            }

            @Override
            public void blockUser() {
                blockAccess();
            }

            @Override
            public void retry() {
                // Set retry flag so the retry dialog fetches the list again
                packagesRetryNeeded = true;
                showRetryDialog();
            }
        });
    }

    // Implement ForceUpdateListener methods
    @Override
    public void onUpdateResponse(ForceUpdateResponse response) {
        updateCheckEnabled = false; // Stop retrying update check
        // While this is true, tryProceed will not move on. This activity is also passed to
        // showForceUpdateDialog as its listener.
        forceUpdateRequired = response.getData().isIsForceUpdate();
        CheckForUpdateHandler.getmInstance().showForceUpdateDialog(this, response, this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("launching", "splash");
        // FLAG_TRANSLUCENT_NAVIGATION exists only from KitKat onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Without a stored XMPP id the session starts as guest; a 200 device login sets it back to
        // false.
        if (LocalDB.getInstance().getXmppAuthId(this) == null) {
            LocalDB.getInstance().setIsGuestLogin(BrowserApp.getInstance(), true);
        } else LocalDB.getInstance().setIsGuestLogin(BrowserApp.getInstance(), false);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                AppSignatureHelper appSignature = new AppSignatureHelper(this);
                appSignature.getAppSignatures();
            }
        } catch (Exception e) {
            e.getMessage();
        }
        AppUtils.updateLocale(this);

        BrowserApp.logEvent("splash_open");

        if (!LocalDB.getInstance().getIsGuestLogin(getApplicationContext()) && LocalDB.getInstance().getAuthToken(getApplicationContext()) ==
                null && LocalDB.getInstance().getXmppAuthId(getApplicationContext()) == null &&
                LocalDB.getInstance().getMobileNumber(getApplicationContext()) == null) {
            LocalDB.getInstance().clearSharePreference(getApplicationContext());
        }
        setContentView(R.layout.splash);

        // Clean up cached status and video folders
        try{
            // Runs only when storage is enabled. Any exception, such as a null external cache dir,
            // abandons the rest of the cleanup and startup carries on.
            if (AppUtils.isStorageEnabled(SplashActivity.this)) {
                File mediaStorageDir = new File(getExternalCacheDir().toString() + File.separator);
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                // Each top-level entry of the external cache dir is compared by path with the four
                // known folders; other entries are left alone. Only the files inside a matched
                // folder are deleted, not the folder itself, and File.delete leaves non-empty
                // subdirectories in place.
                File files[] = mediaStorageDir.listFiles();
                File dir = new File(getExternalCacheDir() + File.separator);
                File statusDir = new File(dir, "Status");
                File statusVideoDir = new File(dir, "StatusVideo");
                File statusDownloadedDir = new File(dir, "StatusDownloaded");
                File verticalVideoDir = new File(dir, "VerticalVideo");
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].exists()) {
                            // Status is emptied on every launch; no timestamp is kept for it.
                            if (files[i].equals(statusDir)) {
                                String[] file = files[i].list();
                                for (int j = 0; j < file.length; j++) {
                                    new File(files[i], file[j]).delete();
                                }
                            } else if (files[i].equals(statusVideoDir)) {
                                long lastMillis = AppDB.getInstance(BrowserApp.getInstance()).keyValueLocalStorageDao().getLastUpdatedMillis("STATUS_LOCAL_VIDEO_LAST_DELETE_MILLIS");
                                // lastMillis <= 0 means no delete has been recorded yet. Example:
                                // a last delete 3 hours ago gives 3h >= 2h, so the folder is
                                // emptied; 1 hour ago leaves it untouched.
                                if (lastMillis <= 0 || System.currentTimeMillis() - lastMillis >= TimeUnit.HOURS.toMillis(2)) {
                                    String[] file = files[i].list();
                                    for (int j = 0; j < file.length; j++) {
                                        new File(files[i], file[j]).delete();
                                    }
                                    KeyValueLocalStorage keyValueLocalStorage = new KeyValueLocalStorage();
                                    keyValueLocalStorage.setKeyName("STATUS_LOCAL_VIDEO_LAST_DELETE_MILLIS");
                                    keyValueLocalStorage.setLastUpdatedMillis(System.currentTimeMillis());
                                    // The timestamp is written only after a delete, so the 2-hour
                                    // window counts from the last actual clearing.
                                    AppDB.getInstance(BrowserApp.getInstance()).keyValueLocalStorageDao().putValue(keyValueLocalStorage);
                                }
                            } else if (files[i].equals(statusDownloadedDir)) {
                                long lastMillis = AppDB.getInstance(BrowserApp.getInstance()).keyValueLocalStorageDao().getLastUpdatedMillis(
                                        "STATUS_DOWNLOADED_FOLDER_LAST_DELETE_MILLIS");
                                // Same rule with a 24-hour window and its own key, so each folder
                                // keeps its own schedule.
                                if (lastMillis <= 0 || System.currentTimeMillis() - lastMillis >= TimeUnit.HOURS.toMillis(24)) {
                                    String[] file = files[i].list();
                                    for (int j = 0; j < file.length; j++) {
                                        new File(files[i], file[j]).delete();
                                    }
                                    KeyValueLocalStorage keyValueLocalStorage = new KeyValueLocalStorage();
                                    keyValueLocalStorage.setKeyName("STATUS_DOWNLOADED_FOLDER_LAST_DELETE_MILLIS");
                                    keyValueLocalStorage.setLastUpdatedMillis(System.currentTimeMillis());
                                    AppDB.getInstance(BrowserApp.getInstance()).keyValueLocalStorageDao().putValue(keyValueLocalStorage);
                                }

                            } else if (files[i].equals(verticalVideoDir)) {
                                long lastMillis = AppDB.getInstance(BrowserApp.getInstance()).keyValueLocalStorageDao().getLastUpdatedMillis(
                                        "VERTICAL_VIDEO_FOLDER_LAST_DELETE_MILLIS");
                                // Also a 24-hour window, tracked under a separate key from
                                // StatusDownloaded.
                                if (lastMillis <= 0 || System.currentTimeMillis() - lastMillis >= TimeUnit.HOURS.toMillis(24)) {
                                    String[] file = files[i].list();
                                    for (int j = 0; j < file.length; j++) {
                                        new File(files[i], file[j]).delete();
                                    }
                                    KeyValueLocalStorage keyValueLocalStorage = new KeyValueLocalStorage();
                                    keyValueLocalStorage.setKeyName("VERTICAL_VIDEO_FOLDER_LAST_DELETE_MILLIS");
                                    keyValueLocalStorage.setLastUpdatedMillis(System.currentTimeMillis());
                                    AppDB.getInstance(BrowserApp.getInstance()).keyValueLocalStorageDao().putValue(keyValueLocalStorage);
                                }

                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.getMessage();
        }
        try {
            // A null cursor or a cursor with no rows sends startup through
            // checkAppSupportAndStart.
            tokenCursor = getContentResolver().query(tokenProviderUri, null, null, null, null);
            if (tokenCursor != null && tokenCursor.getCount() > 0) {
                // When an XMPP id is already stored, the provider tokens are ignored.
                if (LocalDB.getInstance().getXmppAuthId(SplashActivity.this) == null) {
                    tokenCursor.moveToFirst();
                    // Every row overwrites the same stored JWT and refresh token, so the last
                    // non-null value wins.
                    do {
                        int tokenIndex = tokenCursor.getColumnIndex(jwtTokenKey);
                        String jwtToken = tokenCursor.getString(tokenIndex);
                        if (jwtToken != null) {
                            LocalDB.getInstance().saveJWTToken(this, jwtToken);
                        }
                        tokenIndex = tokenCursor.getColumnIndex(refreshTokenKey);
                        String refreshToken = tokenCursor.getString(tokenIndex);
                        if (refreshToken != null) {
                            LocalDB.getInstance().saveRefreshToken(this, refreshToken);
                        }
                        // Called once per row. This path does not call checkAppSupportAndStart, so
                        // the startup tasks, device login and splash timer come from allowUser and
                        // the login response.
                        checkPackagesList();
                    } while (tokenCursor.moveToNext());
                } else {
                    checkAppSupportAndStart();
                }
            }else {
                checkAppSupportAndStart();
            }
        }catch (Exception e){
            // Any failure falls back to the normal path. If rows were already read,
            // checkPackagesList may then run both from those rows and from
            // checkAppSupportAndStart.
            Log.e("SplashActivity", "token provider read failed", e);
            checkAppSupportAndStart();
        }finally {
            if (tokenCursor != null) {
                // This close happens before the async callbacks run; they only test the field for
                // null and do not read rows from it.
                tokenCursor.close();
            }
        }

    }
}
