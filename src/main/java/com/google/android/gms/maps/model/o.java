/*
 * Parcels a PointOfInterest as a LatLng under number 2, the place id under 3 and the name under 4,
 * read straight from its fields. a(Parcel) reads numbered entries until the end value and passes
 * them to the constructor, and createFromParcel and newArray forward to the a overloads.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;

public class o implements Parcelable.Creator<PointOfInterest> {
    static void a(PointOfInterest pointOfInterest, Parcel parcel, int flags) {
        int start = b.a(parcel);
        // Flags are passed on to the nested LatLng write; the two string writes take none.
        b.a(parcel, 2, pointOfInterest.latLng, flags, false);
        b.a(parcel, 3, pointOfInterest.placeId, false);
        b.a(parcel, 4, pointOfInterest.name, false);
        b.a(parcel, start);
    }

    public PointOfInterest a(Parcel parcel) {
        int end = a.b(parcel);
        LatLng latLng = null;
        String placeId = null;
        String name = null;
        // Each case overwrites its local, so a number that appears twice keeps the later value,
        // and any field never seen remains null.
        while (parcel.dataPosition() < end) {
            int header = a.a(parcel);
            switch (a.a(header)) {
                case 2:
                    latLng = a.a(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    placeId = a.l(parcel, header);
                    break;
                case 4:
                    name = a.l(parcel, header);
                    break;
                default:
                    a.b(parcel, header);
                    break;
            }
        }
        // Reading past the object's end means the parcel is malformed.
        if (parcel.dataPosition() == end) {
            // The argument order latLng, placeId, name matches numbers 2, 3 and 4.
            return new PointOfInterest(latLng, placeId, name);
        }
        throw new a.a_2("Overread allowed size end=" + end, parcel);
    }

    public PointOfInterest[] a(int size) {
        return new PointOfInterest[size];
    }

    @Override
    public PointOfInterest createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public PointOfInterest[] newArray(int size) {
        return a(size);
    }
}
