// Stand-in for the Play services IMapViewDelegate: the map behind a MapView.
package com.google.android.gms.maps.a;

import android.os.Bundle;
import android.os.RemoteException;

public interface e {
    /** onCreate */
    void a(Bundle savedInstanceState) throws RemoteException;

    /** onResume */
    void b() throws RemoteException;

    /** onPause */
    void c() throws RemoteException;

    /** onDestroy */
    void d() throws RemoteException;

    /** onLowMemory */
    void e() throws RemoteException;

    /** getView, wrapped */
    com.google.android.gms.a.a f() throws RemoteException;

    /** getMapAsync */
    void a(an callback) throws RemoteException;
}
