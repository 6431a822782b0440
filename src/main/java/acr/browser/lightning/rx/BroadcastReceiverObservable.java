/*
 * Turns broadcasts of one intent action into an RxJava Observable of Intents. Each subscription
 * registers its own receiver on the application, filtered to that action, forwards every matching
 * intent to onNext, and gives the observer a ReceiverDisposable that unregisters that receiver. No
 * onComplete or onError is ever sent, so the stream lasts until it is disposed.
 */
package acr.browser.lightning.rx;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class BroadcastReceiverObservable extends Observable<Intent> {
    private final Application application;
    private final String action;

    public BroadcastReceiverObservable(String action, Application application) {
        this.action = action;
        this.application = application;
    }

    /**
     * Registers a receiver for the action, forwards matching intents to the observer and
     * hands it a disposable that unregisters the receiver.
     */
    @Override
    protected void subscribeActual(Observer<? super Intent> observer) {
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (TextUtils.equals(intent.getAction(), action)) {
                    observer.onNext(intent);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        this.application.registerReceiver(broadcastReceiver, filter);
        // onSubscribe runs only after registration, so an observer that disposes inside
        // onSubscribe still finds a registered receiver to remove.
        observer.onSubscribe(new ReceiverDisposable(this.application, broadcastReceiver));
    }
}
