// Stand-in for the Play services Cap: a value holder for its parcel creator g.
package com.google.android.gms.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;

/**
 * Final here, whereas the library's Cap has butt, square, round and custom subclasses.
 */
public final class Cap extends zza {
    public static final Parcelable.Creator<Cap> CREATOR = new g();
    private final int type;
    private final IBinder bitmapDescriptor;
    private final Float bitmapRefWidth;

    Cap(int type, IBinder bitmapDescriptor, Float bitmapRefWidth) {
        this.type = type;
        this.bitmapDescriptor = bitmapDescriptor;
        this.bitmapRefWidth = bitmapRefWidth;
    }

    public int a() {
        return type;
    }

    public IBinder c() {
        return bitmapDescriptor;
    }

    public Float b() {
        return bitmapRefWidth;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        g.a(this, out, flags);
    }
}
