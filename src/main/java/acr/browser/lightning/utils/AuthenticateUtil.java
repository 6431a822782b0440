/*
 * Builds a signup request from the phone number, country code, device details, user settings and
 * install referrer. It serializes that request to JSON with Gson, encrypts it with the AES key, IV
 * and cipher stored in LocalDB, and posts it asynchronously through signupEncToken on a client
 * built with timeout value 20. On a 200 response with a body, the returned profile, tokens and
 * settings are copied field by field into LocalDB before the listener's onSuccess runs. Every
 * other outcome ends in onFailure or onMessage. An unexpected exception while parsing or storing
 * also pushes a crash record holding the plain request, the encrypted request and the raw
 * response.
 */
package acr.browser.lightning.utils;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.R;
import acr.browser.lightning.api.ApiClientFactory;
import acr.browser.lightning.api.BackendApi;
import acr.browser.lightning.interfaces.ResultCallback;
import acr.browser.lightning.model.AesKeysModel;
import acr.browser.lightning.model.AuthenticationModel;
import acr.browser.lightning.model.AuthenticationResponseModel;
import acr.browser.lightning.model.EncModel;
import acr.browser.lightning.model.PlayInstallReferrerModelCustom;
import acr.browser.lightning.model.UserCrashDTO;
import acr.browser.lightning.model.UserSetting;
import acr.browser.lightning.model.UserSettings;
import acr.browser.lightning.model.UserVerifiedViaTCDTO;
import acr.browser.lightning.model.VerifiedVia;
import acr.browser.lightning.registration.AuthenticationActivity;

import android.content.Context;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.UUID;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthenticateUtil {

    public static void authenticateApiCall(Context context, String mobileNumber, String countryCode, VerifiedVia verifiedVia, UserVerifiedViaTCDTO usererifiedViaTCDTO, PlayInstallReferrerModelCustom playInstallReferrerModelCustom, final ResultCallback responseListenerGeneric) {

        // A null context returns before any request is made, and the listener is never called, so
        // a caller waiting on the callback gets no result.
        if (context == null) {
            return;
        }

        AuthenticationModel authenticationModel = new AuthenticationModel();
        authenticationModel.setCountryCode(countryCode);
        authenticationModel.setPhone(mobileNumber);

        authenticationModel.setDeviceId(AppUtils.getDeviceId(context));

        // If the files directory cannot be read, the error is swallowed and the storage path stays
        // unset instead of aborting signup.
        try {
            authenticationModel.setAppPrivateStoragePath(context.getFilesDir().getAbsolutePath());
        } catch (Exception ignored) {
        }
        authenticationModel.setDeviceType("Android");
        authenticationModel.setUsererifiedViaTCDTO(usererifiedViaTCDTO);
        authenticationModel.setAppName("browser91");
        authenticationModel.setUserSource("browser91");

        UserSettings userSettings = new UserSettings();
        userSettings.setLanguage(LocalDB.getInstance().getLanguage(context));
        userSettings.setNotificationEnabled(true);
        userSettings.setVerifiedVia(verifiedVia);
        // The caller's context type sets loggedInWithinApp: a call from AuthenticationActivity is
        // marked false, and a call from any other context is marked true.
        if (context instanceof AuthenticationActivity) {
            userSettings.setLoggedInWithinApp(false);
        } else {
            userSettings.setLoggedInWithinApp(true);
        }

        authenticationModel.setUserSettings(userSettings);
        authenticationModel.setPlayInstallReferrerModelCustom(playInstallReferrerModelCustom);
        // The notification id is set only when a token exists; otherwise the field is left unset
        // in the JSON.
        if(FirebaseInstanceId.getInstance().getToken()!=null){
            authenticationModel.setNotificationId(FirebaseInstanceId.getInstance().getToken());
        }

        Gson gson = new Gson();
        // jsonMenu and encryptedString are captured by the callback so that the crash record can
        // send both forms of the request.
        String jsonMenu = gson.toJson(authenticationModel, AuthenticationModel.class);

        AesKeysModel aesKeysModel = LocalDB.getInstance().getAesKeysModel(context);
        String encryptedString = Encryptor.encrypt(aesKeysModel.getAES_KEY(), aesKeysModel.getINIT_VECTOR(), aesKeysModel.getCIPHER(), jsonMenu);

        EncModel encModel = new EncModel(encryptedString);
        // Only the EncModel wrapping the encrypted string goes over the wire; the plain JSON never
        // leaves the device in this call.
        ApiClientFactory.getClientWithTimeout(context, 20L).create(BackendApi.class).signupEncToken(encModel).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // A null listener drops the whole response, so nothing is saved to LocalDB either.
                if (responseListenerGeneric == null) {
                    return;
                }
                String bodyResponse = null;
                if (response.body() != null) {
                    try {
                        // An OkHttp body can be read only once, so the text is kept in
                        // bodyResponse for the crash record. The listener receives a response
                        // whose body has already been consumed.
                        bodyResponse = response.body().string();
                        AuthenticationResponseModel authResponse = new Gson().fromJson(bodyResponse, AuthenticationResponseModel.class);
                        // Only a 200 stores the profile and calls onSuccess. A body with any other
                        // code goes to onFailure.
                        if (response.code() == 200) {
                            // Every store uses the application context, not the caller's, so it
                            // still works after the calling activity has gone. A null getData()
                            // throws here, and the generic catch below sends a crash record, shows
                            // a toast and calls onFailure.
                            LocalDB.getInstance().saveMobileNumber(BrowserApp.getAppContext(), authResponse.getData().getPhone());
                            LocalDB.getInstance().saveCountryCode(BrowserApp.getAppContext(), authResponse.getData().getCountryCode());
                            LocalDB.getInstance().saveNickName(BrowserApp.getAppContext(), authResponse.getData().getNickName());
                            LocalDB.getInstance().setIsOtpVerified(BrowserApp.getAppContext(), authResponse.getData().isOTPVerified());
                            if (authResponse.getData().getXmppUserId() != null) {
                                LocalDB.getInstance().saveXmppAuthId(BrowserApp.getAppContext(), authResponse.getData().getXmppUserId());
                            }
                            // A missing randomNickname flag is stored as true.
                            if (authResponse.getData().getRandomNickname() != null) {
                                LocalDB.getInstance().setIsRandomNickName(BrowserApp.getAppContext(), authResponse.getData().getRandomNickname());
                            } else {
                                LocalDB.getInstance().setIsRandomNickName(BrowserApp.getAppContext(), true);
                            }
                            LocalDB.getInstance().saveProfilePicUrl(BrowserApp.getAppContext(), authResponse.getData().getProfileImageUrl());

                            LocalDB.getInstance().saveFirstName(BrowserApp.getAppContext(), authResponse.getData().getFirstName());
                            LocalDB.getInstance().saveLastName(BrowserApp.getAppContext(), authResponse.getData().getLastName());
                            LocalDB.getInstance().saveGender(BrowserApp.getAppContext(), authResponse.getData().getGender());
                            // When occupation is absent, null is written, which overwrites any
                            // value stored earlier; pincode below is handled the same way.
                            if (authResponse.getData().getOccupation() != null) {
                                LocalDB.getInstance().saveOccupation(BrowserApp.getAppContext(), authResponse.getData().getOccupation().getName());
                            }else {
                                LocalDB.getInstance().saveOccupation(BrowserApp.getAppContext(), null);
                            }
                            LocalDB.getInstance().saveCity(BrowserApp.getAppContext(), authResponse.getData().getCity());
                            LocalDB.getInstance().saveDOB(BrowserApp.getAppContext(), authResponse.getData().getDateOfBirth());
                            LocalDB.getInstance().saveReferralCode(BrowserApp.getAppContext(), authResponse.getData().getReferralCode());
                            LocalDB.getInstance().saveReferrerCode(BrowserApp.getAppContext(), authResponse.getData().getReferrerCode());
                            if (authResponse.getData().getUserSetting() != null) {
                                UserSetting userSetting = authResponse.getData().getUserSetting();
                                LocalDB.getInstance().savePincode(BrowserApp.getAppContext(), userSetting.getPincode());
                                // Language is overwritten only when the server sends one, so the
                                // locally chosen language that went into the request otherwise
                                // stays.
                                if (userSetting.getLanguage() != null) {
                                    LocalDB.getInstance().saveLanguage(BrowserApp.getAppContext(), userSetting.getLanguage());
                                }
                            }else {
                                LocalDB.getInstance().savePincode(BrowserApp.getAppContext(), null);
                            }

                            // The user id, auth, JWT and refresh tokens, and the OTP length are
                            // written only when non-null, so earlier stored values survive a
                            // response that omits them.
                            if (authResponse.getData().getId() != null) {
                                LocalDB.getInstance().saveUserId(BrowserApp.getAppContext(), authResponse.getData().getId());
                            }

                            if (authResponse.getData().getUserSetting() != null) {
                                LocalDB.getInstance().saveAppendMode(BrowserApp.getAppContext(), authResponse.getData().getUserSetting().getAdsMode());
                            }

                            if (authResponse.getData().getAuthToken() != null) {
                                LocalDB.getInstance().saveAuthToken(BrowserApp.getAppContext(), authResponse.getData().getAuthToken());
                            }

                            if (authResponse.getData().getJwtToken() != null) {
                                LocalDB.getInstance().saveJWTToken(BrowserApp.getAppContext(), authResponse.getData().getJwtToken());
                            }

                            if (authResponse.getData().getRefreshToken() != null) {
                                LocalDB.getInstance().saveRefreshToken(BrowserApp.getAppContext(), authResponse.getData().getRefreshToken());
                            }

                            if (authResponse.getData().getOtplength() != null) {
                                LocalDB.getInstance().saveOtpLength(BrowserApp.getAppContext(), authResponse.getData().getOtplength());
                            }

                            try {
                                // The new-user flag is recorded only for Truecaller verification.
                                // Any exception here is swallowed so that onSuccess still runs.
                                if (verifiedVia == VerifiedVia.TRUE_CALLER) {
                                    LocalDB.getInstance().setIsNewUser(BrowserApp.getAppContext(), authResponse.getData().isNewUser());
                                }
                            }catch ( Exception e){
                                e.getMessage();
                            }

                            responseListenerGeneric.onSuccess(response);
                        } else {
                            responseListenerGeneric.onFailure();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        responseListenerGeneric.onFailure();
                    } catch (Exception e) {
                        e.printStackTrace();
                        UserCrashDTO userCrashDTO = new UserCrashDTO();
                        userCrashDTO.setId(UUID.randomUUID().toString());
                        userCrashDTO.setEventFiredTime(System.currentTimeMillis());
                        userCrashDTO.setSource("browser91");
                        userCrashDTO.setRequestData(jsonMenu);
                        userCrashDTO.setUserPhone(mobileNumber);
                        userCrashDTO.setRequestDataENC(encryptedString);
                        userCrashDTO.setResponseData(bodyResponse);
                        AppUtils.apiPushCrashDTO(userCrashDTO);
                        Toast.makeText(context, CommonUtils.getLocalizedString(context, R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        responseListenerGeneric.onFailure();
                    }

                } else {
                    // Retrofit leaves body() null for non-2xx responses, so this branch handles
                    // HTTP errors: an error body's message goes to onMessage instead of onFailure.
                    // A 2xx other than 200 with a body, for example 201, goes to onFailure above.
                    if (response.errorBody() != null) {
                        String errorStr = AppUtils.getErrorMsg(context, response);
                        AppUtils.handleErrorBody(context, response);
                        responseListenerGeneric.onMessage(errorStr);
                    } else {
                        AppUtils.handleResponseBodyNull(context);
                        responseListenerGeneric.onFailure();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (responseListenerGeneric == null) {
                    return;
                }
                // A transport failure, such as a timeout or no network, is handed to AppUtils
                // first and then reported as a plain failure.
                AppUtils.handleApiCallFailure(context, t);
                responseListenerGeneric.onFailure();
            }
        });
    }

}
