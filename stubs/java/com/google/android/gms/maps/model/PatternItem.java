// Stand-in for the Play services PatternItem: a value holder for its parcel creator n.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;

public final class PatternItem extends zza {
    public static final Parcelable.Creator<PatternItem> CREATOR = new n();
    private final int type;
    private final Float length;

    PatternItem(int type, Float length) {
        this.type = type;
        this.length = length;
    }

    public int a() {
        return type;
    }

    public Float b() {
        return length;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        n.a(this, out, flags);
    }
}
