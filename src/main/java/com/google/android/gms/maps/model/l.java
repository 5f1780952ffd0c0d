/*
 * Moves a MapStyleOptions through a Parcel as a single string under number 2. The writer takes it
 * from mapStyleOptions.a(), and the reader loops over entries until the end value, keeping only
 * that string.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;

public class l implements Parcelable.Creator<MapStyleOptions> {
    static void a(MapStyleOptions mapStyleOptions, Parcel parcel, int i) {
        int start = b.a(parcel);
        b.a(parcel, 2, mapStyleOptions.a(), false);
        b.a(parcel, start);
    }

    public MapStyleOptions a(Parcel parcel) {
        String str = null;
        int end = a.b(parcel);
        while (parcel.dataPosition() < end) {
            int header = a.a(parcel);
            switch (a.a(header)) {
                case 2:
                    str = a.l(parcel, header);
                    break;
                default:
                    // Any number besides 2 falls here, so an entry this reader has no case for is
                    // handed to a.b with its header instead of being stored.
                    a.b(parcel, header);
                    break;
            }
        }
        // Reading past the object's end means the parcel is malformed.
        if (parcel.dataPosition() == end) {
            // If no entry 2 was read, str stays null and the options are built with a null string.
            return new MapStyleOptions(str);
        }
        throw new a.a_2("Overread allowed size end=" + end, parcel);
    }

    public MapStyleOptions[] a(int i) {
        return new MapStyleOptions[i];
    }

    @Override
    public MapStyleOptions createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public MapStyleOptions[] newArray(int i) {
        return a(i);
    }
}
