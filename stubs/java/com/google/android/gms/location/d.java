// Stand-in for the Play services LocationListener.
package com.google.android.gms.location;

import android.location.Location;

public interface d {
    void a(Location location);
}
