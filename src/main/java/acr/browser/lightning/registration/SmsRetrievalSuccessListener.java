/*
 * Shared stateless success listener for starting SMS retrieval: it only writes a debug log under
 * SmsBrReceiver's tag, so the single INSTANCE can be reused anywhere.
 */
package acr.browser.lightning.registration;

import acr.browser.lightning.receivers.SmsBrReceiver;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

final class SmsRetrievalSuccessListener implements OnSuccessListener<Void> {
    public static final SmsRetrievalSuccessListener INSTANCE = new SmsRetrievalSuccessListener();

    @Override
    public final void onSuccess(Void result) {
        Log.d(SmsBrReceiver.TAG, "SmsRetrievalResult status: Success");
    }
}
