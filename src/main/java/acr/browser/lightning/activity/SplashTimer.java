/*
 * Counts down SplashActivity's minimum splash time. Ticks do nothing; onFinish sets the three
 * delay flags and calls tryProceed, which still waits for every other pending condition.
 */
package acr.browser.lightning.activity;

import android.os.CountDownTimer;

class SplashTimer extends CountDownTimer {
    final SplashActivity activity;

    SplashTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }
    @Override
    public void onTick(long millisUntilFinished) {
        // No operation needed on tick in this context.
    }

    @Override
    public void onFinish() {
        activity.splashDelayElapsed = true;
        activity.minimumDelayElapsed = true;
        activity.sessionTimerElapsed = true;
        cancel();
        activity.tryProceed();
    }
}
