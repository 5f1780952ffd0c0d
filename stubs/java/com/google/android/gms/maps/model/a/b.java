// Stand-in for the Play services IBitmapDescriptorFactoryDelegate (a type only: nothing installs one).
package com.google.android.gms.maps.model.a;

public interface b {
}
