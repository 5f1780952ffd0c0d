/*
 * Holds a tile's width in a, its height in b and its byte data in c, exactly as passed in.
 * writeToParcel delegates to v.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.google.android.gms.common.internal.safeparcel.zza;

public final class Tile extends zza {
    public static final Creator<Tile> CREATOR = new v();
    public final byte[] c;
    public final int b;
    public final int a;

    public Tile(int width, int height, byte[] data) {
        this.a = width;
        this.b = height;
        // The array reference is stored without a copy, so the caller and the tile share the same
        // bytes.
        this.c = data;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        v.a(this, out, flags);
    }
}
