/*
 * Shared stateless failure listener for starting SMS retrieval: it logs the exception under
 * SmsBrReceiver's tag and changes no state, so the single INSTANCE can be reused.
 */
package acr.browser.lightning.registration;

import acr.browser.lightning.receivers.SmsBrReceiver;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

final class SmsRetrievalFailureListener implements OnFailureListener {
    public static final SmsRetrievalFailureListener INSTANCE = new SmsRetrievalFailureListener();

    @Override
    public final void onFailure(Exception exc) {
        Log.e(SmsBrReceiver.TAG, "SmsRetrievalResult start failed.", exc);
    }
}
