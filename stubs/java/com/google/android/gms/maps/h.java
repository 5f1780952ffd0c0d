// Stand-in for the Play services parcel creator of StreetViewPanoramaOptions, written like the
// creators in maps/model.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public class h implements Parcelable.Creator<StreetViewPanoramaOptions> {
    static void a(StreetViewPanoramaOptions value, Parcel parcel, int flags) {
        int start = b.a(parcel);
        b.a(parcel, 2, value.f(), flags, false);
        b.a(parcel, 3, value.i(), false);
        b.a(parcel, 4, value.g(), flags, false);
        b.a(parcel, 5, value.h(), false);
        b.a(parcel, 6, value.a());
        b.a(parcel, 7, value.b());
        b.a(parcel, 8, value.c());
        b.a(parcel, 9, value.d());
        b.a(parcel, 10, value.e());
        b.a(parcel, start);
    }

    public StreetViewPanoramaOptions a(Parcel parcel) {
        int end = a.b(parcel);
        StreetViewPanoramaCamera camera = null;
        String panoramaId = null;
        LatLng position = null;
        Integer radius = null;
        byte[] flags = {-1, -1, -1, -1, -1};
        while (parcel.dataPosition() < end) {
            int header = a.a(parcel);
            int id = a.a(header);
            switch (id) {
                case 2:
                    camera = a.a(parcel, header, StreetViewPanoramaCamera.CREATOR);
                    break;
                case 3:
                    panoramaId = a.l(parcel, header);
                    break;
                case 4:
                    position = a.a(parcel, header, LatLng.CREATOR);
                    break;
                case 5:
                    radius = a.g(parcel, header);
                    break;
                case 6: case 7: case 8: case 9: case 10:
                    flags[id - 6] = (byte) a.f(parcel, header);
                    break;
                default:
                    a.b(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            return new StreetViewPanoramaOptions(camera, panoramaId, position, radius, flags[0], flags[1], flags[2], flags[3], flags[4]);
        }
        throw new a.a_2("Overread allowed size end=" + end, parcel);
    }

    @Override
    public StreetViewPanoramaOptions createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public StreetViewPanoramaOptions[] newArray(int size) {
        return new StreetViewPanoramaOptions[size];
    }
}
