/*
 * Handles the server reply to saving the edited profile. Both outcomes first clear the fragment's
 * request-in-progress flag and, while the fragment is still attached, hide its progress overlay. A
 * parsed reply with httpStatus 200 joins the referral group when a code was given, copies the
 * returned profile fields into LocalDB and records the edit view. It then opens MainActivity or a
 * deep link and finishes the activity. Failed calls and empty bodies go to AppUtils error
 * handlers, and a parsed reply with any other httpStatus leaves the screen as it is.
 */
package acr.browser.lightning.fragment;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.MainActivity;
import acr.browser.lightning.model.AuthenticationResponseModel;
import acr.browser.lightning.model.UserSetting;
import acr.browser.lightning.utils.AppUtils;
import acr.browser.lightning.utils.LocalDB;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileSaveCallback implements Callback<ResponseBody> {
    final EditProfileFragment profileFragment;
    /**
     * May be null or empty; only a non-empty code triggers the referral-group request after a
     * successful save.
     */
    final String referralCode;

    ProfileSaveCallback(EditProfileFragment profileFragment, String referralCode) {
        this.profileFragment = profileFragment;
        this.referralCode = referralCode;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The flag is cleared before the attachment check, so a reply that arrives after detach
        // still allows a new request.
        profileFragment.isRequestInProgress = false;
        if (profileFragment.getActivity() == null) {
            return;
        }
        profileFragment.rlProgressBar.setVisibility(View.GONE);

        AppUtils.handleApiCallFailure(profileFragment.getActivity(), t);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        profileFragment.isRequestInProgress = false;
        if (profileFragment.getActivity() == null) {
            return;
        }
        profileFragment.rlProgressBar.setVisibility(View.GONE);

        // A response with no body goes to handleErrorBody when the server sent an error body,
        // otherwise to handleResponseBodyNull.
        if (response == null || response.body() == null) {
            if (response.errorBody() != null) {
                AppUtils.handleErrorBody(profileFragment.getActivity(), response);
            } else {
                AppUtils.handleResponseBodyNull(profileFragment.getActivity());
            }
        } else {
            try {
                AuthenticationResponseModel resp = new Gson().fromJson(response.body().string(), AuthenticationResponseModel.class);
                // This status comes from the parsed JSON, not the HTTP status line; any other
                // value does nothing further and leaves the screen open.
                if (resp.getHttpStatus() == 200) {

                    if (!TextUtils.isEmpty(referralCode)) {
                        AppUtils.apiJoinToReferralGroupRequest(referralCode);
                    }
                    // Phone and country code are always saved. The fields below are written only
                    // when present, so a missing field keeps the value already stored.
                    LocalDB.getInstance().saveMobileNumber(BrowserApp.getAppContext(), resp.getData().getPhone());
                    LocalDB.getInstance().saveCountryCode(BrowserApp.getAppContext(), resp.getData().getCountryCode());
                    if (resp.getData().getNickName() != null) {
                        LocalDB.getInstance().saveNickName(BrowserApp.getAppContext(), resp.getData().getNickName());
                    }
                    if (resp.getData().getRandomNickname() != null) {
                        LocalDB.getInstance().setIsRandomNickName(BrowserApp.getAppContext(), resp.getData().getRandomNickname());
                    }
                    if (resp.getData().getProfileImageUrl() != null) {
                        LocalDB.getInstance().saveProfilePicUrl(BrowserApp.getAppContext(), resp.getData().getProfileImageUrl()
                        );
                    }

                    if (resp.getData().getFirstName() != null) {
                        LocalDB.getInstance().saveFirstName(BrowserApp.getAppContext(), resp.getData().getFirstName());
                    }
                    if (resp.getData().getLastName() != null) {
                        LocalDB.getInstance().saveLastName(BrowserApp.getAppContext(), resp.getData().getLastName());
                    }

                    if (resp.getData().getGender() != null) {
                        LocalDB.getInstance().saveGender(BrowserApp.getAppContext(), resp.getData().getGender());
                    }

                    if (resp.getData().getOccupation() != null) {
                        // Only the occupation's name is stored locally, not the whole object.
                        LocalDB.getInstance().saveOccupation(BrowserApp.getAppContext(), resp.getData().getOccupation().getName());
                    }

                    if (resp.getData().getCity() != null) {
                        LocalDB.getInstance().saveCity(BrowserApp.getAppContext(), resp.getData().getCity());
                    }

                    if (resp.getData().getDateOfBirth() != null) {
                        LocalDB.getInstance().saveDOB(BrowserApp.getAppContext(), resp.getData().getDateOfBirth());
                    }

                    if (resp.getData().getUserSetting() != null) {
                        UserSetting userSetting = resp.getData().getUserSetting();
                        // Pincode is saved whenever a settings object exists, even if the pincode
                        // itself is null; language needs its own non-null check.
                        LocalDB.getInstance().savePincode(BrowserApp.getAppContext(), userSetting.getPincode());

                        if (userSetting.getLanguage() != null) {
                            LocalDB.getInstance().saveLanguage(BrowserApp.getAppContext(), userSetting.getLanguage());
                        }
                    }

                    profileFragment.trackEditProfileView();

                    // open MainActivity or the next screen
                    if (profileFragment.isForCityInput) {
                        Intent intent = new Intent(profileFragment.getActivity(), MainActivity.class);
                        profileFragment.startActivity(intent);
                    } else if (profileFragment.deepLink != null) {
                        AppUtils.goToNextScreen(profileFragment.deepLink, profileFragment.getActivity(), false, null);
                    }
                    // Every 200 reply finishes the activity after any new screen is started, so
                    // the edit screen leaves the back stack.
                    profileFragment.getActivity().finish();
                }
            } catch (IOException e) {
                // The progress bar is already hidden; a read failure here is reported like a
                // failed call.
                e.printStackTrace();
                AppUtils.handleApiCallFailure(profileFragment.getActivity(), e);
            }
        }
    }
}
