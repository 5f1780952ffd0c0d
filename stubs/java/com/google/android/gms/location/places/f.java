// Stand-in for the Play services PlaceDetectionApi (no call of it is made).
package com.google.android.gms.location.places;

public interface f {
}
