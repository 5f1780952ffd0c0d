/*
 * Wraps a remote delegate of type a.f. Every call is forwarded to it, and any RemoteException is
 * rethrown as d. Because none of these methods declares a checked exception, d must be unchecked.
 */
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class c {
    private final com.google.android.gms.maps.model.a.f a;

    public c(com.google.android.gms.maps.model.a.f delegate) {
        this.a = com.google.android.gms.common.internal.c.a(delegate);
    }

    public LatLng a() {
        try {
            return this.a.c();
        } catch (RemoteException e) {
            throw new d(e);
        }
    }

    /**
     * A null center is rejected locally with IllegalArgumentException before any remote call is
     * made.
     */
    public void a(LatLng center) {
        if (center == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        try {
            this.a.a(center);
        } catch (RemoteException e) {
            throw new d(e);
        }
    }

    public void a(boolean visible) {
        try {
            this.a.b(visible);
        } catch (RemoteException e) {
            throw new d(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Equality is decided by the delegate: the other wrapper's delegate is passed to a.a
        // remotely. hashCode likewise asks the delegate through k().
        if (!(other instanceof c)) {
            return false;
        }
        try {
            return this.a.a(((c) other).a);
        } catch (RemoteException e) {
            throw new d(e);
        }
    }

    @Override
    public int hashCode() {
        try {
            return this.a.k();
        } catch (RemoteException e) {
            throw new d(e);
        }
    }
}
