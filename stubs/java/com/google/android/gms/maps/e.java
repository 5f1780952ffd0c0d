// Stand-in for the Play services OnMapReadyCallback.
package com.google.android.gms.maps;

public interface e {
    void a(c map);
}
