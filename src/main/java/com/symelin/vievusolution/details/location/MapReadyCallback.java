/*
 * Adapts LocationFragment to the maps interface e: create wraps one fragment, and each call to a
 * passes the received map object to that fragment's zoomToLastLocation.
 */
package com.symelin.vievusolution.details.location;

final class MapReadyCallback implements com.google.android.gms.maps.e {
    private final LocationFragment fragment;

    private MapReadyCallback(LocationFragment fragment) {
        this.fragment = fragment;
    }

    public static com.google.android.gms.maps.e create(LocationFragment fragment) {
        return new MapReadyCallback(fragment);
    }

    @Override
    public void a(com.google.android.gms.maps.c map) {
        fragment.zoomToLastLocation(map);
    }
}
