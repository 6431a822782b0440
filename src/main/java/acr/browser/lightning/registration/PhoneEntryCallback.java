/*
 * Handles the reply after a phone number is submitted from an AuthenticationFragment. Failure and
 * message replies both clear the in-progress flag, hide the progress bar, show the error dialog
 * (with null text on failure, the given text on a message) and click the edit icon. Success does
 * the same clean-up, logs analytics events, turns the phone input state off, reveals the OTP field
 * and submit button, refreshes the sent-code text, starts the resend timer and posts a scroll to
 * the bottom. Each path does nothing once the fragment has lost its activity.
 */
package acr.browser.lightning.registration;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.R;
import acr.browser.lightning.interfaces.ResultCallback;

import android.view.View;
import android.widget.ScrollView;

public final class PhoneEntryCallback implements ResultCallback<Object> {
    final AuthenticationFragment fragment;

    PhoneEntryCallback(AuthenticationFragment authenticationFragment) {
        this.fragment = authenticationFragment;
    }

    @Override
    public void onFailure() {
        if (this.fragment.getActivity() != null) {
            AuthenticationFragment.setRequestInProgress(this.fragment, false);
            this.fragment.findCachedView(R.id.progress_bar).setVisibility(View.GONE);
            AuthenticationFragment.showErrorDialog(this.fragment, null);
            // performClick runs whatever listener is set on the edit icon, so the recovery
            // behaviour after an error lives in that handler.
            this.fragment.findCachedView(R.id.iv_edit).performClick();
        }
    }

    @Override
    public void onMessage(String message) {
        if (this.fragment.getActivity() != null) {
            AuthenticationFragment.setRequestInProgress(this.fragment, false);
            this.fragment.findCachedView(R.id.progress_bar).setVisibility(View.GONE);
            AuthenticationFragment.showErrorDialog(this.fragment, message);
            this.fragment.findCachedView(R.id.iv_edit).performClick();
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (this.fragment.getActivity() == null) {
            return;
        }
        this.fragment.findCachedView(R.id.progress_bar).setVisibility(View.GONE);
        AuthenticationFragment.setRequestInProgress(this.fragment, false);
        BrowserApp.logEvent("phone_number_entered");
        // The plain event is always logged on success; the guest event is added only when the host
        // activity is not an AuthenticationActivity.
        if (!(this.fragment.getActivity() instanceof AuthenticationActivity)) {
            BrowserApp.logEvent("phone_number_entered_guest");
        }
        // Posting queues the scroll on the scroll view, so it runs only after the visibility
        // changes below have been applied.
        this.fragment.findCachedView(R.id.scroll_view).post(new Runnable() {
            @Override
            public final void run() {
                // This runs later through post, after this method has made the OTP views visible,
                // and the fragment may have detached by then. FOCUS_DOWN scrolls to the bottom.
                if (PhoneEntryCallback.this.fragment.getActivity() == null) {
                    return;
                }
                ((ScrollView) PhoneEntryCallback.this.fragment.findCachedView(R.id.scroll_view)).fullScroll(View.FOCUS_DOWN);
            }
        });
        AuthenticationFragment.setPhoneInputState(this.fragment, false);
        this.fragment.findCachedView(R.id.group_otp_submit_btn).setVisibility(View.VISIBLE);
        this.fragment.findCachedView(R.id.text_otp).setVisibility(View.VISIBLE);
        AuthenticationFragment.refreshOtpSentText(this.fragment);
        AuthenticationFragment.startResendTimer(this.fragment);
    }
}
