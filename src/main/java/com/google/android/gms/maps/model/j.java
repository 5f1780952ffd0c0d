/*
 * Converts LatLngBounds to and from a Parcel. The static a writes the southwest corner under
 * number 2 and the northeast corner under number 3. a(Parcel) reads entries back until the parcel
 * position reaches the saved end, matching on the same numbers. The Parcelable.Creator methods
 * only forward to the two a overloads.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;

public class j implements Parcelable.Creator<LatLngBounds> {
    static void a(LatLngBounds latLngBounds, Parcel parcel, int flags) {
        int start = b.a(parcel);
        // Flags are passed on, so each nested LatLng is written with the caller's flags.
        b.a(parcel, 2, latLngBounds.southwest, flags, false);
        b.a(parcel, 3, latLngBounds.northeast, flags, false);
        b.a(parcel, start);
    }

    public LatLngBounds a(Parcel parcel) {
        int end = a.b(parcel);
        LatLng northeast = null;
        LatLng southwest = null;
        while (parcel.dataPosition() < end) {
            int header = a.a(parcel);
            switch (a.a(header)) {
                case 2:
                    southwest = a.a(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    northeast = a.a(parcel, header, LatLng.CREATOR);
                    break;
                default:
                    a.b(parcel, header);
                    break;
            }
        }
        // Reading past the object's end means the parcel is malformed.
        if (parcel.dataPosition() == end) {
            // A corner whose number never appeared stays null and is passed to the constructor as
            // null.
            return new LatLngBounds(southwest, northeast);
        }
        throw new a.a_2("Overread allowed size end=" + end, parcel);
    }

    public LatLngBounds[] a(int size) {
        return new LatLngBounds[size];
    }

    @Override
    public LatLngBounds createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public LatLngBounds[] newArray(int size) {
        return a(size);
    }
}
