/*
 * Handles the result of the TrueCaller sign-in for an AuthenticationFragment. Failure only hides
 * the progress layout. A message is first passed to CallbackHelper.deliverMessage and then treated
 * as a failure. Success hides the layout, logs analytics events, retries an FCM token upload if an
 * earlier one failed, fetches reporting reasons if needed and finishes through completeGuestLogin.
 * Apart from the message hand-off, each path does nothing when the fragment is detached.
 */
package acr.browser.lightning.registration;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.interfaces.CallbackHelper;
import acr.browser.lightning.interfaces.ResultCallback;
import acr.browser.lightning.utils.AppUtils;

import android.view.View;
import android.widget.RelativeLayout;

public final class TrueCallerCallback implements ResultCallback<Object> {
    final AuthenticationFragment fragment;

    TrueCallerCallback(AuthenticationFragment authenticationFragment) {
        this.fragment = authenticationFragment;
    }

    @Override
    public void onFailure() {
        if (this.fragment.getActivity() != null) {
            RelativeLayout progressLayout = AuthenticationFragment.getProgressLayout(this.fragment);
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onMessage(String message) {
        // Messages go to the shared default handling; the progress layout is hidden as on failure.
        CallbackHelper.deliverMessage(this, message);
        onFailure();
    }

    @Override
    public void onSuccess(Object result) {
        if (this.fragment.getActivity() == null) {
            return;
        }
        RelativeLayout progressLayout = AuthenticationFragment.getProgressLayout(this.fragment);
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
        BrowserApp.logEvent("true_caller_authenticate");
        if (!(this.fragment.getActivity() instanceof AuthenticationActivity)) {
            BrowserApp.logEvent("true_caller_authenticate_guest");
        }
        AppUtils.uploadFCMTokenIfUploadFailed(this.fragment.getActivity());
        AppUtils.getReportingReasonsIfRequired(BrowserApp.getInstance());
        // Login completion comes last, after the token upload and reporting-reasons calls have
        // been started.
        AuthenticationFragment.completeGuestLogin(this.fragment);
    }
}
