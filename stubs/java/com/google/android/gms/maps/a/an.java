// Stand-in for the Play services IOnMapReadyCallback.
package com.google.android.gms.maps.a;

public interface an {
    void a(b map);

    abstract class a implements an {
    }
}
