// Stand-in for the Play services parcel creator of StreetViewPanoramaLocation, written like the creators beside it.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;

import java.util.Arrays;
import java.util.List;

public class t implements Parcelable.Creator<StreetViewPanoramaLocation> {
    static void a(StreetViewPanoramaLocation value, Parcel parcel, int flags) {
        int start = b.a(parcel);
        b.c(parcel, 2, value.a == null ? null : Arrays.asList(value.a), false);
        b.a(parcel, 3, value.b_3, flags, false);
        b.a(parcel, 4, value.c, false);
        b.a(parcel, start);
    }

    public StreetViewPanoramaLocation a(Parcel parcel) {
        int end = a.b(parcel);
        List<StreetViewPanoramaLink> links = null;
        LatLng position = null;
        String panoId = null;
        while (parcel.dataPosition() < end) {
            int header = a.a(parcel);
            switch (a.a(header)) {
                case 2:
                    links = a.c(parcel, header, StreetViewPanoramaLink.CREATOR);
                    break;
                case 3:
                    position = a.a(parcel, header, LatLng.CREATOR);
                    break;
                case 4:
                    panoId = a.l(parcel, header);
                    break;
                default:
                    a.b(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            return new StreetViewPanoramaLocation(links == null ? null : links.toArray(new StreetViewPanoramaLink[0]), position, panoId);
        }
        throw new a.a_2("Overread allowed size end=" + end, parcel);
    }

    @Override
    public StreetViewPanoramaLocation createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public StreetViewPanoramaLocation[] newArray(int size) {
        return new StreetViewPanoramaLocation[size];
    }
}
