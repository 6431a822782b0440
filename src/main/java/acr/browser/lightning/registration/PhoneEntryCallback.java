package acr.browser.lightning.registration;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.R;
import acr.browser.lightning.customviews.TextViewLocalized;
import acr.browser.lightning.interfaces.ResultCallback;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Group;

/**
 * Handles the reply to the phone number submission. On success it switches the screen to OTP
 * entry.
 */
public final class PhoneEntryCallback implements ResultCallback<Object> {
    final AuthenticationFragment fragment;

    PhoneEntryCallback(AuthenticationFragment authenticationFragment) {
        this.fragment = authenticationFragment;
    }

    @Override
    public void onFailure() {
        if (this.fragment.getActivity() != null) {
            AuthenticationFragment.setRequestInProgress(this.fragment, false);
            ProgressBar progress_bar = (ProgressBar) this.fragment.findCachedView(R.id.progress_bar);
            progress_bar.setVisibility(8);
            // Failure passes a null message, while onMessage forwards the text it got. Both then
            // tap iv_edit in code, which runs that view's click handler.
            AuthenticationFragment.showErrorDialog(this.fragment, null);
            ((ImageView) this.fragment.findCachedView(R.id.iv_edit)).performClick();
        }
    }

    @Override
    public void onMessage(String message) {
        if (this.fragment.getActivity() != null) {
            AuthenticationFragment.setRequestInProgress(this.fragment, false);
            ProgressBar progress_bar = (ProgressBar) this.fragment.findCachedView(R.id.progress_bar);
            progress_bar.setVisibility(8);
            AuthenticationFragment.showErrorDialog(this.fragment, message);
            ((ImageView) this.fragment.findCachedView(R.id.iv_edit)).performClick();
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (this.fragment.getActivity() == null) {
            return;
        }
        ProgressBar progress_bar = (ProgressBar) this.fragment.findCachedView(R.id.progress_bar);
        progress_bar.setVisibility(8);
        AuthenticationFragment.setRequestInProgress(this.fragment, false);
        BrowserApp.logEvent("phone_number_entered");
        if (!(this.fragment.getActivity() instanceof AuthenticationActivity)) {
            // Logged in addition to phone_number_entered when the flow runs outside
            // AuthenticationActivity.
            BrowserApp.logEvent("phone_number_entered_guest");
        }
        ((ScrollView) this.fragment.findCachedView(R.id.scroll_view)).post(new Runnable() {
            @Override
            public final void run() {
                // This runs later through post, after this method has made the OTP views visible,
                // and the fragment may have detached by then. 130 is View.FOCUS_DOWN, which
                // scrolls to the bottom.
                if (PhoneEntryCallback.this.fragment.getActivity() == null) {
                    return;
                }
                ((ScrollView) PhoneEntryCallback.this.fragment.findCachedView(R.id.scroll_view)).fullScroll(130);
            }
        });
        AuthenticationFragment.setPhoneInputState(this.fragment, false);
        Group group_otp_submit_btn = (Group) this.fragment.findCachedView(R.id.group_otp_submit_btn);
        group_otp_submit_btn.setVisibility(0);
        TextViewLocalized text_otp = (TextViewLocalized) this.fragment.findCachedView(R.id.text_otp);
        text_otp.setVisibility(0);
        AuthenticationFragment.refreshOtpSentText(this.fragment);
        // The timer starts only after the OTP views are shown and the sent text is refreshed.
        AuthenticationFragment.startResendTimer(this.fragment);
    }
}
