// Stand-in for the Play services LocationAvailability.
package com.google.android.gms.location;

public final class LocationAvailability {
    private final boolean available;

    public LocationAvailability(boolean available) {
        this.available = available;
    }

    /** isLocationAvailable */
    public boolean a() {
        return available;
    }
}
