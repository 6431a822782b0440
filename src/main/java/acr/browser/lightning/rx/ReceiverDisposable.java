/*
 * Adapts a registered broadcast receiver to RxJava's Disposable so it is unregistered once. An
 * AtomicBoolean records disposal, and dispose flips it with getAndSet, so only the first of any
 * number of calls, even from different threads, reaches unregisterReceiver; isDisposed reports
 * true from then on.
 */
package acr.browser.lightning.rx;

import android.content.BroadcastReceiver;
import android.content.Context;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ReceiverDisposable implements Disposable {
    private final BroadcastReceiver receiver;
    private final Context context;
    private final AtomicBoolean disposed = new AtomicBoolean(false);

    public ReceiverDisposable(Context context, BroadcastReceiver broadcastReceiver) {
        this.context = context;
        receiver = broadcastReceiver;
    }

    /**
     * Returns whether the receiver has already been unregistered.
     */
    @Override
    public boolean isDisposed() {
        return disposed.get();
    }

    /**
     * Unregisters the receiver, only on the first call.
     */
    @Override
    public void dispose() {
        if (!disposed.getAndSet(true)) {
            context.unregisterReceiver(receiver);
        }
    }
}
