// Stand-in for the Play services IObjectWrapper: an object handed across the map interfaces.
package com.google.android.gms.a;

public interface a {
}
