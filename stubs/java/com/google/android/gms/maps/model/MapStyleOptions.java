// Stand-in for the Play services MapStyleOptions: a value holder for its parcel creator l.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;

public final class MapStyleOptions extends zza {
    public static final Parcelable.Creator<MapStyleOptions> CREATOR = new l();
    private final String json;

    MapStyleOptions(String json) {
        this.json = json;
    }

    public String a() {
        return json;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        l.a(this, out, flags);
    }
}
