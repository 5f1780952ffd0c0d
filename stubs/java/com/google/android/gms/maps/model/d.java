// Stand-in for the Play services RuntimeRemoteException.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class d extends RuntimeException {
    public d(RemoteException cause) {
        super(cause);
    }
}
