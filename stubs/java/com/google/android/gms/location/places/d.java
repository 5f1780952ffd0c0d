// Stand-in for the Play services Place.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface d {
    /** getId */
    String a();

    /** getLatLng */
    LatLng b();

    /** getName */
    CharSequence c();

    /** getAddress */
    CharSequence d();
}
