// Stand-in for the Play services parcel creator of StreetViewPanoramaOrientation, written like the creators beside it.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;

public class u implements Parcelable.Creator<StreetViewPanoramaOrientation> {
    static void a(StreetViewPanoramaOrientation value, Parcel parcel, int flags) {
        int start = b.a(parcel);
        b.a(parcel, 2, value.a);
        b.a(parcel, 3, value.b_3);
        b.a(parcel, start);
    }

    public StreetViewPanoramaOrientation a(Parcel parcel) {
        int end = a.b(parcel);
        float tilt = 0.0f;
        float bearing = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = a.a(parcel);
            switch (a.a(header)) {
                case 2:
                    tilt = a.i(parcel, header);
                    break;
                case 3:
                    bearing = a.i(parcel, header);
                    break;
                default:
                    a.b(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            return new StreetViewPanoramaOrientation(tilt, bearing);
        }
        throw new a.a_2("Overread allowed size end=" + end, parcel);
    }

    @Override
    public StreetViewPanoramaOrientation createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public StreetViewPanoramaOrientation[] newArray(int size) {
        return new StreetViewPanoramaOrientation[size];
    }
}
