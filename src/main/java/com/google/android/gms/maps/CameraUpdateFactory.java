/*
 * Builds camera updates through a static delegate that must be installed with a(a) before any
 * update is requested. a(LatLng, float) wraps the delegate's result in a_2 and rethrows
 * RemoteException as the unchecked model.d.
 */
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.a.a;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private static a a;

    private static a a() {
        return com.google.android.gms.common.internal.c.a(a, "CameraUpdateFactory is not initialized");
    }

    public static a_2 a(LatLng latLng, float zoom) {
        try {
            return new a_2(a().a(latLng, zoom));
        } catch (RemoteException e) {
            throw new com.google.android.gms.maps.model.d(e);
        }
    }

    public static void a(a delegate) {
        CameraUpdateFactory.a = com.google.android.gms.common.internal.c.a(delegate);
    }
}
