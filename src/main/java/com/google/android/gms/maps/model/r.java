package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;

public class r implements Parcelable.Creator<StreetViewPanoramaCamera> {
    static void a(StreetViewPanoramaCamera streetViewPanoramaCamera, Parcel parcel, int flags) {
        int start = b.a(parcel);
        b.a(parcel, 2, streetViewPanoramaCamera.a);
        b.a(parcel, 3, streetViewPanoramaCamera.b_3);
        b.a(parcel, 4, streetViewPanoramaCamera.c_3);
        b.a(parcel, start);
    }

    public StreetViewPanoramaCamera a(Parcel parcel) {
        int end = a.b(parcel);
        float bearing = 0.0f;
        float tilt = 0.0f;
        float zoom = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = a.a(parcel);
            switch (a.a(header)) {
                case 2:
                    zoom = a.i(parcel, header);
                    break;
                case 3:
                    tilt = a.i(parcel, header);
                    break;
                case 4:
                    bearing = a.i(parcel, header);
                    break;
                default:
                    a.b(parcel, header);
                    break;
            }
        }
        // Reading past the object's end means the parcel is malformed.
        if (parcel.dataPosition() == end) {
            return new StreetViewPanoramaCamera(zoom, tilt, bearing);
        }
        throw new a.a_2("Overread allowed size end=" + end, parcel);
    }

    public StreetViewPanoramaCamera[] a(int size) {
        return new StreetViewPanoramaCamera[size];
    }

    @Override
    public StreetViewPanoramaCamera createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public StreetViewPanoramaCamera[] newArray(int size) {
        return a(size);
    }
}
