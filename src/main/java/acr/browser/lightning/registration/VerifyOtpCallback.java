package acr.browser.lightning.registration;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.R;
import acr.browser.lightning.customviews.TextInputEditTextLocalized;
import acr.browser.lightning.customviews.TextViewLocalized;
import acr.browser.lightning.model.AuthenticationResponseModel;
import acr.browser.lightning.utils.AppUtils;
import acr.browser.lightning.utils.LocalDB;

import android.text.TextUtils;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;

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
            // Brings back the next button (VISIBLE) and hides the spinner (GONE) so the user can
            // submit again.
            TextViewLocalized tv_next = (TextViewLocalized) this.fragment.findCachedView(R.id.tv_next);
            tv_next.setVisibility(0);
            ProgressBar progress_bar_done = (ProgressBar) this.fragment.findCachedView(R.id.progress_bar_done);
            progress_bar_done.setVisibility(8);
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
        TextViewLocalized tv_next = (TextViewLocalized) this.fragment.findCachedView(R.id.tv_next);
        // Every reply first hides next and shows the spinner. Only the error branches below swap
        // them back.
        tv_next.setVisibility(8);
        ProgressBar progress_bar_done = (ProgressBar) this.fragment.findCachedView(R.id.progress_bar_done);
        progress_bar_done.setVisibility(0);
        if (response.body() != null) {
            try {
                Gson gson = new Gson();
                ResponseBody body = response.body();
                AuthenticationResponseModel responseModel = gson.fromJson(body != null ? body.string() : null, AuthenticationResponseModel.class);
                // Nothing below runs unless this check of the message against "success" passes.
                if (kotlin.text.StringsKt.equals(responseModel.getMessage(), "success", true)) {
                    // Values are saved in this order: XMPP id, auth token, JWT, refresh token,
                    // new-user flag. If getData() returns null, the first save throws and the catch
                    // below skips the rest, including login completion.
                    LocalDB companion = LocalDB.getInstance();
                    BrowserApp app = BrowserApp.getInstance();
                    AuthenticationResponseModel.Data data = responseModel.getData();
                    companion.saveXmppAuthId(app, data.getXmppUserId());
                    LocalDB companion2 = LocalDB.getInstance();
                    BrowserApp app2 = BrowserApp.getInstance();
                    AuthenticationResponseModel.Data data2 = responseModel.getData();
                    companion2.saveAuthToken(app2, data2.getAuthToken());
                    LocalDB companion3 = LocalDB.getInstance();
                    BrowserApp app3 = BrowserApp.getInstance();
                    AuthenticationResponseModel.Data data3 = responseModel.getData();
                    companion3.saveJWTToken(app3, data3.getJwtToken());
                    LocalDB companion4 = LocalDB.getInstance();
                    BrowserApp app4 = BrowserApp.getInstance();
                    AuthenticationResponseModel.Data data4 = responseModel.getData();
                    companion4.saveRefreshToken(app4, data4.getRefreshToken());
                    LocalDB.getInstance().setIsNewUser(app4, data4.isNewUser());
                    AppCompatEditText et_refer_code = (TextInputEditTextLocalized) this.fragment.findCachedView(R.id.et_refer_code);
                    // The referral join is sent only when the code field is VISIBLE and holds
                    // text, once the tokens that say who joins are stored.
                    if (et_refer_code.getVisibility() == 0) {
                        AppCompatEditText et_refer_code2 = (TextInputEditTextLocalized) this.fragment.findCachedView(R.id.et_refer_code);
                        if (!TextUtils.isEmpty(String.valueOf(et_refer_code2.getText()))) {
                            AppCompatEditText et_refer_code3 = (TextInputEditTextLocalized) this.fragment.findCachedView(R.id.et_refer_code);
                            AppUtils.apiJoinToReferralGroupRequest(String.valueOf(et_refer_code3.getText()));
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
                    tv_next.setVisibility(0);
                    progress_bar_done.setVisibility(8);
                }
            } catch (IOException e) {
                e.printStackTrace();
                AppUtils.handleApiCallFailure(this.fragment.getActivity(), e);
                tv_next.setVisibility(0);
                progress_bar_done.setVisibility(8);
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.handleApiCallFailure(this.fragment.getActivity(), e);
                tv_next.setVisibility(0);
                progress_bar_done.setVisibility(8);
            }
        } else if (response.errorBody() != null) {
            String errorMsg = AppUtils.getErrorMsg(this.fragment.getActivity(), response);
            AuthenticationFragment.showOtpError(this.fragment);
            TextInputLayout til_otp = (TextInputLayout) this.fragment.findCachedView(R.id.til_otp);
            til_otp.setError(errorMsg);
            TextViewLocalized tv_next2 = (TextViewLocalized) this.fragment.findCachedView(R.id.tv_next);
            tv_next2.setVisibility(0);
            ProgressBar progress_bar_done2 = (ProgressBar) this.fragment.findCachedView(R.id.progress_bar_done);
            progress_bar_done2.setVisibility(8);
        } else {
            // When neither value is present, handling passes to handleResponseBodyNull.
            AppUtils.handleResponseBodyNull(this.fragment.getActivity());
        }
    }
}
