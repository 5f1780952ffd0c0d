/*
 * Captures a target position, an animate flag and a zoom level at creation, then, when a is called
 * with a map object, hands all four values to the fragment's configureMap. The captured values are
 * final, so one instance applies the same camera settings each time; a different position needs a
 * new callback from create.
 */
package com.symelin.vievusolution.details.location;

import com.google.android.gms.maps.model.LatLng;

final class MoveCameraCallback implements com.google.android.gms.maps.e {
    private final LocationFragment fragment;
    private final LatLng position;
    private final boolean animate;
    private final float zoom;

    private MoveCameraCallback(LocationFragment fragment, LatLng position, boolean animate, float zoom) {
        this.fragment = fragment;
        this.position = position;
        this.animate = animate;
        this.zoom = zoom;
    }

    public static com.google.android.gms.maps.e create(LocationFragment fragment, LatLng position, boolean animate, float zoom) {
        return new MoveCameraCallback(fragment, position, animate, zoom);
    }

    @Override
    public void a(com.google.android.gms.maps.c map) {
        fragment.configureMap(position, animate, zoom, map);
    }
}
