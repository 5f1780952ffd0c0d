/*
 * Immutable latitude and longitude pair that converts to and from the maps library's LatLng and
 * formats itself as text.
 */
package com.symelin.vievusolution.bean;

import com.google.android.gms.maps.model.LatLng;

/**
 * A point given by latitude and longitude.
 */
public class GeoLocation {

    private double latitude;

    private double longitude;

    public GeoLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * A null LatLng throws NullPointerException when its fields are read.
     */
    public GeoLocation(LatLng latLng) {
        this(latLng.latitude, latLng.longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public LatLng toLatLng() {
        return new LatLng(latitude, longitude);
    }

    public GeoLocation copy() {
        return new GeoLocation(latitude, longitude);
    }

    @Override
    public String toString() {
        // Locale.US keeps a decimal point on every device, so 52.5 and 13.4 give "52.500000,
        // 13.400000".
        return String.format(java.util.Locale.US, "%.6f, %.6f", latitude, longitude);
    }
}
