// Stand-in for the Play services LatLngBounds: a south-west and a north-east corner.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.google.android.gms.common.internal.safeparcel.zza;

public final class LatLngBounds extends zza {
    public static final Parcelable.Creator<LatLngBounds> CREATOR = new j();
    public final LatLng southwest;
    public final LatLng northeast;

    /**
     * Stores any corners as given; Play services rejects null corners and throws
     * IllegalArgumentException when the south-west latitude is above the north-east latitude.
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /** Bounds from XML: the MapAttrs of this tree declare none, so there are never any. */
    public static LatLngBounds a(Context context, AttributeSet attrs) {
        return null;
    }

    /** contains */
    public boolean a(LatLng point) {
        boolean latitudeInside = southwest.latitude <= point.latitude && point.latitude <= northeast.latitude;
        boolean longitudeInside = southwest.longitude <= northeast.longitude
                ? southwest.longitude <= point.longitude && point.longitude <= northeast.longitude
                : southwest.longitude <= point.longitude || point.longitude <= northeast.longitude;
        return latitudeInside && longitudeInside;
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        j.a(this, out, flags);
    }
}
