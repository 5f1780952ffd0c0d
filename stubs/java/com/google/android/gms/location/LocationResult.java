// Stand-in for the Play services LocationResult: the fixes of one update, oldest first.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {
    private final List<Location> locations;

    public LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    /** getLastLocation */
    public Location a() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
