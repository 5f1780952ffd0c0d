// Stand-in for the Play services place report request (read and written by x): a place id and a type.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;

public final class zzp extends zza {
    public static final Parcelable.Creator<zzp> CREATOR = new x();
    final int e;
    final String f;
    final int g;

    zzp(int versionCode, String placeId, int type) {
        this.e = versionCode;
        this.f = placeId;
        this.g = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        x.a(this, dest, flags);
    }
}
