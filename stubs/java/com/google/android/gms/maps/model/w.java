// Stand-in for the Play services parcel creator of TileOverlayOptions, written like the creators beside it.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;

import android.os.IBinder;

public class w implements Parcelable.Creator<TileOverlayOptions> {
    static void a(TileOverlayOptions value, Parcel parcel, int flags) {
        int start = b.a(parcel);
        b.a(parcel, 2, value.a(), false);
        b.a(parcel, 3, value.c());
        b.a(parcel, 4, value.b());
        b.a(parcel, 5, value.d());
        b.a(parcel, 6, value.e());
        b.a(parcel, start);
    }

    public TileOverlayOptions a(Parcel parcel) {
        int end = a.b(parcel);
        IBinder tileProvider = null;
        boolean visible = false;
        float zIndex = 0.0f;
        boolean fadeIn = true;
        float transparency = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = a.a(parcel);
            switch (a.a(header)) {
                case 2:
                    tileProvider = a.m(parcel, header);
                    break;
                case 3:
                    visible = a.c(parcel, header);
                    break;
                case 4:
                    zIndex = a.i(parcel, header);
                    break;
                case 5:
                    fadeIn = a.c(parcel, header);
                    break;
                case 6:
                    transparency = a.i(parcel, header);
                    break;
                default:
                    a.b(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            return new TileOverlayOptions(tileProvider, visible, zIndex, fadeIn, transparency);
        }
        throw new a.a_2("Overread allowed size end=" + end, parcel);
    }

    @Override
    public TileOverlayOptions createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public TileOverlayOptions[] newArray(int size) {
        return new TileOverlayOptions[size];
    }
}
