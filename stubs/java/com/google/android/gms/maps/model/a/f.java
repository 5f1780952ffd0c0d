// Stand-in for the Play services IMarkerDelegate.
package com.google.android.gms.maps.model.a;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface f {
    /** getPosition */
    LatLng c() throws RemoteException;

    /** setPosition */
    void a(LatLng latLng) throws RemoteException;

    /** setVisible */
    void b(boolean visible) throws RemoteException;

    /** equalsRemote */
    boolean a(f other) throws RemoteException;

    /** hashCodeRemote */
    int k() throws RemoteException;
}
