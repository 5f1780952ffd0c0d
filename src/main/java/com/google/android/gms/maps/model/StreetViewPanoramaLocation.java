/*
 * Groups an array of StreetViewPanoramaLink neighbours, a LatLng position and a panorama id
 * string, all stored as passed in. Equality, hashing and toString use only the id and the
 * position, never the links, and parceling goes through t.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.google.android.gms.common.internal.safeparcel.zza;

public class StreetViewPanoramaLocation extends zza {
    public static final Creator<StreetViewPanoramaLocation> CREATOR = new t();
    public final StreetViewPanoramaLink[] a;
    public final String c;
    public final LatLng b_3;

    public StreetViewPanoramaLocation(StreetViewPanoramaLink[] links, LatLng position, String panoId) {
        // The array reference is kept without copying, so later writes to the caller's array show
        // up in a.
        this.a = links;
        this.b_3 = position;
        this.c = panoId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StreetViewPanoramaLocation)) {
            return false;
        }
        StreetViewPanoramaLocation streetViewPanoramaLocation = (StreetViewPanoramaLocation) o;
        // The links array is ignored here. Two locations with the same id and position but
        // different links compare equal.
        if (!this.c.equals(streetViewPanoramaLocation.c) || !this.b_3.equals(streetViewPanoramaLocation.b_3)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return com.google.android.gms.common.internal.b.a(new Object[]{this.b_3, this.c});
    }

    @Override
    public String toString() {
        return com.google.android.gms.common.internal.b.a((Object) this).a("panoId", this.c).a("position", this.b_3.toString()).toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        t.a(this, dest, flags);
    }
}
