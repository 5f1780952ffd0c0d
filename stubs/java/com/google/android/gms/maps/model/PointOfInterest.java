// Stand-in for the Play services PointOfInterest: a value holder for its parcel creator o.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;

public final class PointOfInterest extends zza {
    public static final Parcelable.Creator<PointOfInterest> CREATOR = new o();
    public final LatLng latLng;
    public final String placeId;
    public final String name;

    public PointOfInterest(LatLng latLng, String placeId, String name) {
        this.latLng = latLng;
        this.placeId = placeId;
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        o.a(this, out, flags);
    }
}
