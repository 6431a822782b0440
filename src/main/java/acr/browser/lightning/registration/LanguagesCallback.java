/*
 * Retrofit callback for the language-list request made by AuthenticationFragment. Both outcomes
 * first hide the progress layout. A response with a body is parsed with Gson into a
 * LanguagesResponseModel, and its data becomes the fragment's language list. The fragment then
 * returns to the phone step and sets up the languages. A missing body, a failed call, or any
 * exception while parsing or applying shows the generic something-went-wrong message. Nothing runs
 * once the fragment has lost its activity.
 */
package acr.browser.lightning.registration;

import acr.browser.lightning.R;
import acr.browser.lightning.model.LanguagesResponseModel;
import acr.browser.lightning.utils.CommonUtils;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LanguagesCallback implements Callback<ResponseBody> {
    final AuthenticationFragment fragment;

    LanguagesCallback(AuthenticationFragment authenticationFragment) {
        this.fragment = authenticationFragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The reply can arrive after the fragment is detached, and the error path needs the
        // activity to load the localized string.
        if (this.fragment.getActivity() == null) {
            return;
        }
        RelativeLayout progressLayout = AuthenticationFragment.getProgressLayout(this.fragment);
        if (progressLayout != null) {
            // GONE rather than INVISIBLE, so the progress layout also gives up its space.
            progressLayout.setVisibility(View.GONE);
        }
        AuthenticationFragment.showErrorMessage(this.fragment, CommonUtils.Companion.getLocalizedString(this.fragment.getActivity(), R.string.something_went_wrong), true);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (this.fragment.getActivity() == null) {
            return;
        }
        try {
            RelativeLayout progressLayout = AuthenticationFragment.getProgressLayout(this.fragment);
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }
            // Retrofit returns a null body for unsuccessful HTTP responses, so error statuses end
            // up in the else branch.
            if (response.body() != null) {
                // string() consumes the response body stream, so the body is read only this once.
                LanguagesResponseModel languagesResponseModel = new Gson().fromJson(response.body().string(), LanguagesResponseModel.class);
                AuthenticationFragment.setLanguageList(this.fragment, languagesResponseModel.getData());
                AuthenticationFragment.resetToPhoneStep(this.fragment);
                AuthenticationFragment.setupLanguages(this.fragment);
            } else {
                AuthenticationFragment.showErrorMessage(this.fragment, CommonUtils.Companion.getLocalizedString(this.fragment.getActivity(), R.string.something_went_wrong), true);
            }
        } catch (Exception e) {
            // Parse or setup exceptions are logged and show the same error as a network failure.
            e.printStackTrace();
            AuthenticationFragment.showErrorMessage(this.fragment, CommonUtils.Companion.getLocalizedString(this.fragment.getActivity(), R.string.something_went_wrong), true);
        }
    }
}
