/*
 * Drives the countdown shown before a code can be resent. Each tick writes the remaining time as
 * mm:ss into the timer text, after switching off the R.id.cl layout transition so the text updates
 * do not animate. When the countdown ends, a new transition is switched on, the timer text is
 * hidden and the resend option appears if the number field is locked. Both callbacks return early
 * once the fragment has no activity.
 */
package acr.browser.lightning.registration;

import acr.browser.lightning.R;

import android.animation.LayoutTransition;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class OtpCountDownTimer extends CountDownTimer {
    final AuthenticationFragment fragment;

    OtpCountDownTimer(AuthenticationFragment authenticationFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = authenticationFragment;
    }

    @Override
    public void onFinish() {
        if (this.fragment.getActivity() == null) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) this.fragment.findCachedView(R.id.cl);
        if (viewGroup != null) {
            viewGroup.setLayoutTransition(new LayoutTransition());
        }
        TextView textView = (TextView) this.fragment.findCachedView(R.id.timerText);
        if (textView != null) {
            // INVISIBLE keeps the timer's space in the layout, unlike GONE.
            textView.setVisibility(View.INVISIBLE);
        }
        // Resend appears only while the number field is disabled; if the field was enabled again,
        // resend stays hidden. This lookup has no null check, unlike the others.
        if (!this.fragment.findCachedView(R.id.et_number).isEnabled()) {
            View resendText = this.fragment.findCachedView(R.id.tv_resend_code);
            if (resendText != null) {
                resendText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (this.fragment.getActivity() == null) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) this.fragment.findCachedView(R.id.cl);
        if (viewGroup != null) {
            viewGroup.setLayoutTransition(null);
        }
        // Example: 125000 ms gives 125000 / 60000 = 2 minutes and 125000 / 1000 = 125, and 125 %
        // 60 = 5 seconds, shown as "02:05".
        String minutes = String.format("%02d", (millisUntilFinished / 60000) % 60);
        String seconds = String.format("%02d", (millisUntilFinished / 1000) % 60);
        TextView textView = (TextView) this.fragment.findCachedView(R.id.timerText);
        if (textView != null) {
            textView.setText(minutes + ":" + seconds);
        }
    }
}
