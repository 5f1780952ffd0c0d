// Stand-in for the Play services MapLifecycleDelegate.
package com.google.android.gms.maps.a;

public interface k extends com.google.android.gms.a.b {
}
