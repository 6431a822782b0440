package acr.browser.lightning.network;

import acr.browser.lightning.rx.BroadcastReceiverObservable;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.reactivex.Observable;

/**
 * Whether the device is online, and a stream that answers it again at each connectivity change.
 */
public final class NetworkConnectivityModel {

    private final ConnectivityManager connectivityManager;
    private final Application application;

    public NetworkConnectivityModel(ConnectivityManager connectivityManager, Application application) {
        this.connectivityManager = connectivityManager;
        this.application = application;
    }

    public boolean isConnected() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /** Emits whether the device is online each time the system announces a connectivity change. */
    public Observable<Boolean> connectivity() {
        return new BroadcastReceiverObservable(ConnectivityManager.CONNECTIVITY_ACTION, application)
                .map(intent -> isConnected());
    }
}
