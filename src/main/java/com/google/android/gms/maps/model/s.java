/*
 * Parcels a StreetViewPanoramaLink as the string field a under number 2 and the float field b_3
 * under number 3. It rebuilds the link by reading numbered entries until the end value, and the
 * Creator methods forward to the a overloads.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;

public class s implements Parcelable.Creator<StreetViewPanoramaLink> {
    static void a(StreetViewPanoramaLink streetViewPanoramaLink, Parcel parcel, int flags) {
        int start = b.a(parcel);
        b.a(parcel, 2, streetViewPanoramaLink.a, false);
        b.a(parcel, 3, streetViewPanoramaLink.b_3);
        b.a(parcel, start);
    }

    public StreetViewPanoramaLink a(Parcel parcel) {
        int end = a.b(parcel);
        String str = null;
        // Absent entries leave the string null and the float 0.0, so an empty body gives new
        // StreetViewPanoramaLink(null, 0.0f).
        float f = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = a.a(parcel);
            switch (a.a(header)) {
                case 2:
                    str = a.l(parcel, header);
                    break;
                case 3:
                    f = a.i(parcel, header);
                    break;
                default:
                    a.b(parcel, header);
                    break;
            }
        }
        // Reading past the object's end means the parcel is malformed.
        if (parcel.dataPosition() == end) {
            // Arguments are the string, then the float, in the same order as numbers 2 and 3.
            return new StreetViewPanoramaLink(str, f);
        }
        throw new a.a_2("Overread allowed size end=" + end, parcel);
    }

    public StreetViewPanoramaLink[] a(int size) {
        return new StreetViewPanoramaLink[size];
    }

    @Override
    public StreetViewPanoramaLink createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public StreetViewPanoramaLink[] newArray(int size) {
        return a(size);
    }
}
