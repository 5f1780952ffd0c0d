// Stand-in for the Play services parcel creator of GoogleMapOptions, written like the creators
// in maps/model.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public class g implements Parcelable.Creator<GoogleMapOptions> {
    static void a(GoogleMapOptions value, Parcel parcel, int flags) {
        int start = b.a(parcel);
        b.a(parcel, 2, value.a());
        b.a(parcel, 3, value.b());
        b.a(parcel, 4, value.l());
        b.a(parcel, 5, value.m(), flags, false);
        b.a(parcel, 6, value.c());
        b.a(parcel, 7, value.d());
        b.a(parcel, 8, value.e());
        b.a(parcel, 9, value.f());
        b.a(parcel, 10, value.g());
        b.a(parcel, 11, value.h());
        b.a(parcel, 12, value.i());
        b.a(parcel, 14, value.j());
        b.a(parcel, 15, value.k());
        b.a(parcel, 16, value.n(), false);
        b.a(parcel, 17, value.o(), false);
        b.a(parcel, 18, value.p(), flags, false);
        b.a(parcel, start);
    }

    public GoogleMapOptions a(Parcel parcel) {
        int end = a.b(parcel);
        byte[] flags = new byte[18];
        java.util.Arrays.fill(flags, (byte) -1);
        int mapType = 0;
        CameraPosition camera = null;
        Float minZoom = null;
        Float maxZoom = null;
        LatLngBounds bounds = null;
        while (parcel.dataPosition() < end) {
            int header = a.a(parcel);
            int id = a.a(header);
            switch (id) {
                case 4:
                    mapType = a.f(parcel, header);
                    break;
                case 5:
                    camera = a.a(parcel, header, CameraPosition.CREATOR);
                    break;
                case 16:
                    minZoom = a.j(parcel, header);
                    break;
                case 17:
                    maxZoom = a.j(parcel, header);
                    break;
                case 18:
                    bounds = a.a(parcel, header, LatLngBounds.CREATOR);
                    break;
                case 2: case 3: case 6: case 7: case 8: case 9: case 10: case 11: case 12: case 14: case 15:
                    flags[id] = (byte) a.f(parcel, header);
                    break;
                default:
                    a.b(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            return new GoogleMapOptions(flags[2], flags[3], mapType, camera, flags[6], flags[7], flags[8], flags[9], flags[10],
                    flags[11], flags[12], flags[14], flags[15], minZoom, maxZoom, bounds);
        }
        throw new a.a_2("Overread allowed size end=" + end, parcel);
    }

    @Override
    public GoogleMapOptions createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public GoogleMapOptions[] newArray(int size) {
        return new GoogleMapOptions[size];
    }
}
