// Stand-in for the Play services LocationRequest.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    long interval = 3600000L;
    int numUpdates = Integer.MAX_VALUE;

    /** create */
    public static LocationRequest a() {
        return new LocationRequest();
    }

    /** setPriority */
    public LocationRequest a(int priority) {
        // The setters here accept any value. Play services rejects unknown priorities, negative
        // intervals and non-positive update counts with IllegalArgumentException.
        this.priority = priority;
        return this;
    }

    /** setInterval, in milliseconds */
    public LocationRequest a(long interval) {
        this.interval = interval;
        return this;
    }

    /** setNumUpdates */
    public LocationRequest b(int numUpdates) {
        this.numUpdates = numUpdates;
        return this;
    }
}
