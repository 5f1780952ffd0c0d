// Stand-in for the Play services LocationCallback.
package com.google.android.gms.location;

public abstract class c {
    public void a(LocationResult result) {
    }

    public void a(LocationAvailability availability) {
    }
}
