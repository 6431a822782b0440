/*
 * Relays the referral-profile request's result to SplashActivity. Success marks the referral step
 * done and retries the transition; failure offers the retry dialog only while the activity is
 * started.
 */
package acr.browser.lightning.activity;

import acr.browser.lightning.interfaces.VoidCallback;

class ReferralProfileListener implements VoidCallback {
    final SplashActivity activity;
    ReferralProfileListener(SplashActivity activity) { this.activity = activity; }
    @Override
    public void onFailure() {
        if (activity.isActivityStarted()) {
            activity.showRetryDialog();
        }
    }
    @Override
    public void onSuccess() {
        activity.referralLoaded = true;
        activity.tryProceed();
    }
}
