/*
 * Handles the reply to an API call made for AuthenticationFragment. On success it parses the JSON
 * payload into a DeepLinkModel. When the fragment has a referrer model, it also passes the
 * payload's text to that model's setDataFromShortUrl. It then stores the deep link and resolves
 * the referral code. On failure, or on any exception while handling the reply, it goes straight to
 * referral resolution. Both paths return early once the fragment has no activity.
 */
package acr.browser.lightning.registration;

import acr.browser.lightning.interfaces.ObjectCallback;
import acr.browser.lightning.model.DeepLinkModel;
import acr.browser.lightning.model.PlayInstallReferrerModelCustom;
import acr.browser.lightning.utils.AppUtilsKottlin;

import android.util.Log;

import org.json.JSONObject;

public final class AuthenticationApiCallback implements ObjectCallback {
    final AuthenticationFragment fragment;

    AuthenticationApiCallback(AuthenticationFragment authenticationFragment) {
        this.fragment = authenticationFragment;
    }

    @Override
    public void onFailure() {
        if (this.fragment.getActivity() == null) {
            return;
        }
        AuthenticationFragment.resolveReferralCode(this.fragment);
    }

    @Override
    public void onSuccess(Object payload) {
        if (this.fragment.getActivity() == null) {
            return;
        }
        Log.e(AuthenticationFragment.getInstallReferrerKey(this.fragment), "api call success");
        try {
            // The payload must be a JSONObject. Any other type throws here and lands in the catch,
            // which still resolves the referral code.
            DeepLinkModel deepLinkModel = AppUtilsKottlin.Companion.parseDtoFromJson((JSONObject) payload);
            if (AuthenticationFragment.getReferrerModel(this.fragment) != null) {
                PlayInstallReferrerModelCustom referrerModel = AuthenticationFragment.getReferrerModel(this.fragment);
                if (referrerModel != null) {
                    referrerModel.setDataFromShortUrl(String.valueOf(payload));
                }
            }
            // A null parse result leaves the fragment's deep link unchanged and skips referral
            // resolution entirely.
            if (deepLinkModel != null) {
                AuthenticationFragment.setDeepLinkModel(this.fragment, deepLinkModel);
                AuthenticationFragment.resolveReferralCode(this.fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AuthenticationFragment.resolveReferralCode(this.fragment);
        }
    }
}
