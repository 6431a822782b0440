package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * A device location (latitude, longitude), sent to the backend or passed in a broadcast.
 */
public class UserLocationModel implements Serializable {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
