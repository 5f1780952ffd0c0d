// Stand-in for the Play services parcel creator of Tile, written like the creators beside it.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;

public class v implements Parcelable.Creator<Tile> {
    static void a(Tile value, Parcel parcel, int flags) {
        int start = b.a(parcel);
        b.a(parcel, 2, value.a);
        b.a(parcel, 3, value.b);
        b.a(parcel, 4, value.c, false);
        b.a(parcel, start);
    }

    public Tile a(Parcel parcel) {
        int end = a.b(parcel);
        int width = 0;
        int height = 0;
        byte[] data = null;
        while (parcel.dataPosition() < end) {
            int header = a.a(parcel);
            switch (a.a(header)) {
                case 2:
                    width = a.f(parcel, header);
                    break;
                case 3:
                    height = a.f(parcel, header);
                    break;
                case 4:
                    data = a.p(parcel, header);
                    break;
                default:
                    a.b(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            return new Tile(width, height, data);
        }
        throw new a.a_2("Overread allowed size end=" + end, parcel);
    }

    @Override
    public Tile createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public Tile[] newArray(int size) {
        return new Tile[size];
    }
}
