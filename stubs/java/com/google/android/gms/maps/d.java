// Stand-in for the Play services MapsInitializer: installs the camera update factory delegate,
// whose updates carry a CameraPosition for the stand-in map.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.maps.model.CameraPosition;

public final class d {
    private static boolean initialized;

    public static synchronized int a(Context context) {
        if (!initialized) {
            CameraUpdateFactory.a((latLng, zoom) -> com.google.android.gms.a.d.a(new CameraPosition(latLng, zoom, 0, 0)));
            initialized = true;
        }
        return 0;
    }
}
