// Stand-in for the Play services TileProvider.
package com.google.android.gms.maps.model;

public interface e {
}
