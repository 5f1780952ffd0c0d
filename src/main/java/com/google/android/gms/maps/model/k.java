/*
 * Writes a LatLng's latitude as number 2 and longitude as number 3, and rebuilds it by reading
 * numbered entries until the parcel position reaches the end value; the Creator methods forward to
 * these.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;

public class k implements Parcelable.Creator<LatLng> {
    static void a(LatLng latLng, Parcel parcel, int flags) {
        int start = b.a(parcel);
        b.a(parcel, 2, latLng.latitude);
        b.a(parcel, 3, latLng.longitude);
        // This call takes the start value from the opening call, so every field write must sit
        // between these two calls.
        b.a(parcel, start);
    }

    public LatLng a(Parcel parcel) {
        int end = a.b(parcel);
        double longitude = 0.0d;
        // A missing entry leaves its coordinate at 0.0, so an empty body gives latitude 0.0 and
        // longitude 0.0.
        double latitude = 0.0d;
        while (parcel.dataPosition() < end) {
            int header = a.a(parcel);
            switch (a.a(header)) {
                case 2:
                    latitude = a.k(parcel, header);
                    break;
                case 3:
                    longitude = a.k(parcel, header);
                    break;
                default:
                    a.b(parcel, header);
                    break;
            }
        }
        // Reading past the object's end means the parcel is malformed.
        if (parcel.dataPosition() == end) {
            // Latitude comes first here, even though the locals are declared the other way round.
            return new LatLng(latitude, longitude);
        }
        throw new a.a_2("Overread allowed size end=" + end, parcel);
    }

    public LatLng[] a(int size) {
        return new LatLng[size];
    }

    @Override
    public LatLng createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public LatLng[] newArray(int size) {
        return a(size);
    }
}
