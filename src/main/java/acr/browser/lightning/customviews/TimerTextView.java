/*
 * Shows a countdown to an absolute time in milliseconds as HH:MM:SS text, updated once a second by
 * a CountDownTimer. Both setters share one timer, one string builder and one last-text field, so
 * starting either cancels the countdown already running. The scratch-card variant also updates two
 * companion views on each tick and at the end.
 */
package acr.browser.lightning.customviews;

import acr.browser.lightning.R;
import acr.browser.lightning.utils.CommonUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class TimerTextView extends AppCompatTextView {

    /**
     * Only one countdown runs per view. Each setter cancels this one before replacing it.
     */
    private CountDownTimer timer;
    private Handler handler;
    private StringBuilder stringBuilder;
    /**
     * Holds the last text written by onTick and is kept across restarts, so a new countdown whose
     * first text equals it does not call setText.
     */
    private String previousText = "";
    private Boolean isHeading = false;


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /** The countdown ends with the screen that shows it, so it no longer holds the view. */
    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTimer(long futureDateInMilliSeconds, boolean isHeading) {

        this.isHeading = isHeading;

        if (timer != null) {
            timer.cancel();
        }

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        // The duration is the time left until the target. A target already in the past gives zero
        // or less, and CountDownTimer then calls onFinish at once.
        timer = new CountDownTimer(futureDateInMilliSeconds - System.currentTimeMillis(), 1000L) {
            @Override
            public void onFinish() {
                // The finish text replaces the digits, and the heading prefix is not kept.
                setText(CommonUtils.getLocalizedString(getContext(), R.string.time_up));
            }

            @Override
            public void onTick(long millisUntilFinished) {

                // Example: 3,725,000 ms left gives hours 3725000 / 3600000 = 1, minutes 62 % 60 =
                // 2 and seconds 3725 % 60 = 5, so the text is "01:02:05". Hours are not wrapped,
                // so 100 hours prints "100".
                if (stringBuilder == null) {
                    stringBuilder = new StringBuilder();
                } else {
                    stringBuilder.setLength(0);
                }

                // isHeading here is the setter's parameter, which shadows the field.
                if (isHeading) {
                    stringBuilder.append(CommonUtils.getLocalizedSpanned(getContext(), R.string.end_in) + ": ");
                }

                //Hours
                stringBuilder.append(String.format("%02d", millisUntilFinished / 3600000L));

                stringBuilder.append(":");

                //Minutes
                stringBuilder.append(String.format("%02d", millisUntilFinished / 60000L % 60));

                stringBuilder.append(":");

                //Seconds
                stringBuilder.append(String.format("%02d", millisUntilFinished / 1000L % 60));

                // Only update the view when the text changed
                String newText = stringBuilder.toString();
                if (!newText.equals(previousText)) {
                    previousText = newText;
                    setText(previousText);
                }
            }
        }.start();
    }

    /**
     * Runs the same countdown without the heading prefix and also drives two companion views. Each
     * tick puts offerValidity in txtTimeLeft and bolds txtOfferPrice. The finish shows zeros, the
     * expiry text and the bold price. A null view or a null offerValidity is skipped.
     */
    public void setTimerForScratchCard(long futureDateInMilliSeconds, boolean isHeading, final TextView txtTimeLeft, final TextView txtOfferPrice, final TextView txtPromoWinnerDetailCouponTimerText, final String offerValidity) {

        this.isHeading = isHeading;

        if (timer != null) {
            timer.cancel();
        }

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        timer = new CountDownTimer(futureDateInMilliSeconds - System.currentTimeMillis(), 1000L) {
            @Override
            public void onFinish() {
                // Literal zeros are shown here, not the localized message that setTimer uses.
                setText("00:00:00");

                if (txtTimeLeft != null) {
                    txtTimeLeft.setText(CommonUtils.getLocalizedString(getContext(), R.string.validity_offer_expire));
                }

                if (txtOfferPrice != null) {
                    txtOfferPrice.setTypeface(txtOfferPrice.getTypeface(), Typeface.BOLD);
                }

            }

            @Override
            public void onTick(long millisUntilFinished) {

                if (stringBuilder == null) {
                    stringBuilder = new StringBuilder();
                } else {
                    stringBuilder.setLength(0);
                }

                //Hours
                stringBuilder.append(String.format("%02d", millisUntilFinished / 3600000L));

                stringBuilder.append(":");

                //Minutes
                stringBuilder.append(String.format("%02d", millisUntilFinished / 60000L % 60));

                stringBuilder.append(":");

                //Seconds
                stringBuilder.append(String.format("%02d", millisUntilFinished / 1000L % 60));

                // Only update the view when the text changed
                String newText = stringBuilder.toString();
                if (!newText.equals(previousText)) {
                    previousText = newText;
                    setText(previousText);
                }

                // This is re-applied every second, so txtTimeLeft keeps the validity text for as
                // long as the countdown runs.
                if (txtTimeLeft != null) {
                    if (offerValidity != null) {
                        txtTimeLeft.setText(offerValidity);
                    }
                }

                if (txtOfferPrice != null) {
                    txtOfferPrice.setTypeface(txtOfferPrice.getTypeface(), Typeface.BOLD);
                }
            }
        }.start();
    }
}
