// Stand-in for the Play services ICameraUpdateFactoryDelegate.
package com.google.android.gms.maps.a;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface a {
    /** newLatLngZoom */
    com.google.android.gms.a.a a(LatLng latLng, float zoom) throws RemoteException;
}
