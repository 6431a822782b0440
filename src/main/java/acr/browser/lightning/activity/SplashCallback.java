/*
 * Reports the outcome of a JWT fetch back to SplashActivity: success marks the token ready and
 * lets the activity continue, while failure flags a refetch and shows a retry dialog.
 */
package acr.browser.lightning.activity;

import acr.browser.lightning.interfaces.CallbackHelper;
import acr.browser.lightning.interfaces.ResultCallback;

class SplashCallback implements ResultCallback<Object> {
    final SplashActivity activity;

    SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object body) {
        activity.jwtReady = true;
        activity.jwtFetchRequested = false;
        activity.tryProceed();
    }

    @Override
    public void onFailure() {
        activity.jwtReady = false;
        activity.jwtFetchRequested = true;
        activity.showRetryDialog();
    }

    @Override
    public void onMessage(String message) {
        // Messages go to CallbackHelper and leave the activity state unchanged.
        CallbackHelper.deliverMessage(this, message);
    }
}
