package acr.browser.lightning.registration;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.R;
import acr.browser.lightning.model.AuthenticationResponseModel;
import acr.browser.lightning.utils.AppUtils;
import acr.browser.lightning.utils.LocalDB;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to the OTP verification request. Each callback clears the fragment's
 * in-progress flag before it touches any views.
 */
public final class VerifyOtpCallback implements Callback<ResponseBody> {
    final AuthenticationFragment fragment;

    VerifyOtpCallback(AuthenticationFragment authenticationFragment) {
        this.fragment = authenticationFragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        // Nothing runs once the fragment has no activity, so views of a detached screen are never
        // touched.
        if (this.fragment.getActivity() != null) {
            AuthenticationFragment.setRequestInProgress(this.fragment, false);
            AppUtils.handleApiCallFailure(this.fragment.getActivity(), throwable);
            // Brings back the next button and hides the spinner so the user can submit again.
            this.fragment.findCachedView(R.id.tv_next).setVisibility(View.VISIBLE);
            this.fragment.findCachedView(R.id.progress_bar_done).setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A detached fragment ignores the reply entirely and leaves the in-progress flag as it
        // was.
        if (this.fragment.getActivity() == null) {
            return;
        }
        AuthenticationFragment.setRequestInProgress(this.fragment, false);
        View tv_next = this.fragment.findCachedView(R.id.tv_next);
        // Every reply first hides next and shows the spinner. Only the error branches below swap
        // them back.
        tv_next.setVisibility(View.GONE);
        View progress_bar_done = this.fragment.findCachedView(R.id.progress_bar_done);
        progress_bar_done.setVisibility(View.VISIBLE);
        if (response.body() != null) {
            try {
                Gson gson = new Gson();
                ResponseBody body = response.body();
                AuthenticationResponseModel responseModel = gson.fromJson(body != null ? body.string() : null, AuthenticationResponseModel.class);
                // Nothing below runs unless this check of the message against "success" passes.
                if ("success".equalsIgnoreCase(responseModel.getMessage())) {
                    // Values are saved in this order: XMPP id, auth token, JWT, refresh token,
                    // new-user flag. If getData() returns null, the first save throws and the catch
                    // below skips the rest, including login completion.
                    LocalDB.getInstance().saveXmppAuthId(BrowserApp.getInstance(), responseModel.getData().getXmppUserId());
                    LocalDB.getInstance().saveAuthToken(BrowserApp.getInstance(), responseModel.getData().getAuthToken());
                    LocalDB.getInstance().saveJWTToken(BrowserApp.getInstance(), responseModel.getData().getJwtToken());
                    LocalDB.getInstance().saveRefreshToken(BrowserApp.getInstance(), responseModel.getData().getRefreshToken());
                    LocalDB.getInstance().setIsNewUser(BrowserApp.getInstance(), responseModel.getData().isNewUser());
                    // The referral join is sent only when the code field is visible and holds
                    // text, once the tokens that say who joins are stored.
                    if (this.fragment.findCachedView(R.id.et_refer_code).getVisibility() == View.VISIBLE) {
                        if (!TextUtils.isEmpty(String.valueOf(((EditText) this.fragment.findCachedView(R.id.et_refer_code)).getText()))) {
                            AppUtils.apiJoinToReferralGroupRequest(String.valueOf(((EditText) this.fragment.findCachedView(R.id.et_refer_code)).getText()));
                        }
                    }
                    BrowserApp.logEvent("otp_verified");
                    // Logged in addition to otp_verified when the flow runs outside
                    // AuthenticationActivity.
                    if (!(this.fragment.getActivity() instanceof AuthenticationActivity)) {
                        BrowserApp.logEvent("otp_verified_guest");
                    }
                    // These run after all the saves and before completeGuestLogin.
                    AppUtils.uploadFCMTokenIfUploadFailed(this.fragment.getActivity());
                    AppUtils.getReportingReasonsIfRequired(BrowserApp.getInstance());
                    AuthenticationFragment.completeGuestLogin(this.fragment);
                } else {
                    // Any other message counts as a wrong OTP, and next comes back for a retry.
                    AuthenticationFragment.showOtpError(this.fragment);
                    tv_next.setVisibility(View.VISIBLE);
                    progress_bar_done.setVisibility(View.GONE);
                }
            } catch (IOException e) {
                e.printStackTrace();
                AppUtils.handleApiCallFailure(this.fragment.getActivity(), e);
                tv_next.setVisibility(View.VISIBLE);
                progress_bar_done.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.handleApiCallFailure(this.fragment.getActivity(), e);
                tv_next.setVisibility(View.VISIBLE);
                progress_bar_done.setVisibility(View.GONE);
            }
        } else if (response.errorBody() != null) {
            String errorMsg = AppUtils.getErrorMsg(this.fragment.getActivity(), response);
            AuthenticationFragment.showOtpError(this.fragment);
            ((TextInputLayout) this.fragment.findCachedView(R.id.til_otp)).setError(errorMsg);
            this.fragment.findCachedView(R.id.tv_next).setVisibility(View.VISIBLE);
            this.fragment.findCachedView(R.id.progress_bar_done).setVisibility(View.GONE);
        } else {
            // When neither value is present, handling passes to handleResponseBodyNull.
            AppUtils.handleResponseBodyNull(this.fragment.getActivity());
        }
    }
}
