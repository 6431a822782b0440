/*
 * The service first looks for a cached fix from the enabled providers, GPS before network. Failing
 * that, it asks one enabled provider for a single update, network preferred, and waits on the main
 * looper. Each path that finishes stops the service: after a fix is sent, when no provider is
 * enabled, or when the provider it waits on is disabled.
 */
package acr.browser.lightning.services;

import acr.browser.lightning.model.UserLocationModel;
import acr.browser.lightning.utils.AppConstants;
import acr.browser.lightning.utils.LocalDB;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;

/**
 * Gets one location fix (the last known one, else the next update of the network or GPS provider),
 * keeps it in LocalDB and broadcasts it as a UserLocationModel
 * (AppConstants.RECIEVER_CONSTANT.ACTION_LOCATION_RECEVED, extra LOCATION_RECEVED), then stops.
 * Callers check the location permission before starting it.
 */
public class LocationFetchService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound; returning null refuses binding.
        return null;
    }

    @SuppressLint("MissingPermission")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location location = null;
        // GPS is checked first, so its cached fix wins whenever one exists; the network fix is
        // used only if GPS is off or has none.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (location == null && locationManager.isProviderEnabled(provider)) {
                location = locationManager.getLastKnownLocation(provider);
            }
        }
        if (location != null) {
            sendLocation(location);
        } else if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // With both providers off no fix can arrive, so the service ends without broadcasting.
            stopSelf();
        } else {
            // Network is preferred for the fresh request, the reverse of the cached lookup above.
            String provider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
            // The callback runs on the main looper, and the service keeps running until it fires.
            locationManager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location fix) {
                    sendLocation(fix);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                    // The request is cancelled before stopping, so no later callback reaches a
                    // stopped service.
                    locationManager.removeUpdates(this);
                    stopSelf();
                }
            }, Looper.getMainLooper());
        }
        // If the system kills the service, it is not restarted, and a pending request is lost.
        return START_NOT_STICKY;
    }

    private void sendLocation(Location location) {
        UserLocationModel userLocation = new UserLocationModel();
        userLocation.setLatitude(location.getLatitude());
        userLocation.setLongitude(location.getLongitude());
        // Stored as strings via String.valueOf; for example, 12.5 becomes "12.5".
        LocalDB.getInstance().saveLocationLatitude(this, String.valueOf(location.getLatitude()));
        LocalDB.getInstance().saveLocationLongitute(this, String.valueOf(location.getLongitude()));
        Intent intent = new Intent(AppConstants.RECIEVER_CONSTANT.ACTION_LOCATION_RECEVED);
        // Limited to this app's package, so only its own receivers get the location.
        intent.setPackage(getPackageName());
        intent.putExtra(AppConstants.RECIEVER_CONSTANT.LOCATION_RECEVED, userLocation);
        sendBroadcast(intent);
        // Ends the service after the first fix, whether cached or fresh.
        stopSelf();
    }
}
