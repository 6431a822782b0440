package acr.browser.lightning.registration;

import acr.browser.lightning.R;
import acr.browser.lightning.customviews.TextInputEditTextLocalized;
import acr.browser.lightning.customviews.TextViewLocalized;

import android.animation.LayoutTransition;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Arrays;

/**
 * Drives the resend countdown on the fragment. Every callback is skipped once the fragment has no
 * activity.
 */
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
        ViewGroup viewGroup = (ConstraintLayout) this.fragment.findCachedView(R.id.cl);
        if (viewGroup != null) {
            viewGroup.setLayoutTransition(new LayoutTransition());
        }
        TextView textView = (TextView) this.fragment.findCachedView(R.id.timerText);
        if (textView != null) {
            // INVISIBLE (4) keeps the timer's space in the layout, unlike GONE.
            textView.setVisibility(4);
        }
        EditText et_number = (TextInputEditTextLocalized) this.fragment.findCachedView(R.id.et_number);
        // The resend link appears only while et_number is disabled.
        if (!et_number.isEnabled()) {
            TextView textView2 = (TextViewLocalized) this.fragment.findCachedView(R.id.tv_resend_code);
            if (textView2 != null) {
                textView2.setVisibility(0);
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (this.fragment.getActivity() == null) {
            return;
        }
        // The transition is removed on every tick so the text change does not animate. onFinish
        // puts a new one back.
        ViewGroup viewGroup = (ConstraintLayout) this.fragment.findCachedView(R.id.cl);
        if (viewGroup != null) {
            viewGroup.setLayoutTransition(null);
        }
        // Minutes wrap at 60: 95000 ms shows "01:35", and 3600000 ms shows "00:00".
        String format = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf((millisUntilFinished / 60000) % 60)}, 1));
        String format2 = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf((millisUntilFinished / 1000) % 60)}, 1));
        TextView textView = (TextView) this.fragment.findCachedView(R.id.timerText);
        if (textView != null) {
            textView.setText(format + ":" + format2);
        }
    }
}
