/*
 * Holds one marker object and, each time a is called with a LatLng, passes that position straight
 * to the marker's a method; create is the only way to build one, since the constructor is private.
 */
package com.symelin.vievusolution.details.location;

import com.google.android.gms.maps.model.LatLng;

final class MarkerPositionCallback implements com.google.android.gms.maps.c.a {
    private final com.google.android.gms.maps.model.c marker;

    private MarkerPositionCallback(com.google.android.gms.maps.model.c marker) {
        this.marker = marker;
    }

    public static com.google.android.gms.maps.c.a create(com.google.android.gms.maps.model.c marker) {
        return new MarkerPositionCallback(marker);
    }

    @Override
    public void a(LatLng position) {
        marker.a(position);
    }
}
