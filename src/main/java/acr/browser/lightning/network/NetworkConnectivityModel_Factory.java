/*
 * Dagger factory for NetworkConnectivityModel that keeps one provider per constructor argument and
 * resolves none of them until get().
 */
package acr.browser.lightning.network;

import android.app.Application;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new NetworkConnectivityModel from its providers on every get().
 */
public final class NetworkConnectivityModel_Factory implements Factory<NetworkConnectivityModel> {

    private final Provider<ConnectivityManager> connectivityManagerProvider;
    private final Provider<Application> applicationProvider;

    public NetworkConnectivityModel_Factory(Provider<ConnectivityManager> connectivityManagerProvider, Provider<Application> applicationProvider) {
        this.connectivityManagerProvider = connectivityManagerProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Each call asks both providers again, connectivity manager first and then application, which
     * matches the model constructor's parameter order.
     */
    @Override
    public NetworkConnectivityModel get() {
        return new NetworkConnectivityModel(connectivityManagerProvider.get(), applicationProvider.get());
    }
}
