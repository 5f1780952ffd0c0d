// Stand-in for the Play services PlaceLikelihood.
package com.google.android.gms.location.places;

public interface g {
    /** freeze */
    Object a();
}
