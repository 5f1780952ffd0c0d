/*
 * Moves a two-int record of type zzu.zza, plus a version code, between the object and an Android
 * Parcel. The writer emits field b under tag 1, c under tag 2 and a under tag 1000, and closes the
 * object with the position returned by its first call. The reader gathers these tags in any order
 * and passes them to the constructor as (tag 1000, tag 1, tag 2).
 */
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class f implements Parcelable.Creator<zzu.zza> {
    static void a(zzu.zza placeRange, Parcel parcel, int targetFlags) {
        int headerPosition = com.google.android.gms.common.internal.safeparcel.b.a(parcel);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, 1, placeRange.b);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, 2, placeRange.c);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, 1000, placeRange.a);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, headerPosition);
    }

    public zzu.zza a(Parcel parcel) {
        int end = 0;
        int objectEnd = com.google.android.gms.common.internal.safeparcel.a.b(parcel);
        int versionCode = 0;
        int start = 0;
        // Missing tags leave their values at 0, so an object holding no tags decodes to a record
        // of three zeros.
        while (parcel.dataPosition() < objectEnd) {
            int header = com.google.android.gms.common.internal.safeparcel.a.a(parcel);
            switch (com.google.android.gms.common.internal.safeparcel.a.a(header)) {
                case 1:
                    start = com.google.android.gms.common.internal.safeparcel.a.f(parcel, header);
                    break;
                case 2:
                    end = com.google.android.gms.common.internal.safeparcel.a.f(parcel, header);
                    break;
                case 1000:
                    versionCode = com.google.android.gms.common.internal.safeparcel.a.f(parcel, header);
                    break;
                default:
                    com.google.android.gms.common.internal.safeparcel.a.b(parcel, header);
                    break;
            }
        }
        // The read is accepted only when it stops exactly at objectEnd; otherwise a_2 is thrown
        // with that end position in its message.
        if (parcel.dataPosition() == objectEnd) {
            return new zzu.zza(versionCode, start, end);
        }
        throw new com.google.android.gms.common.internal.safeparcel.a.a_2("Overread allowed size end=" + objectEnd, parcel);
    }

    public zzu.zza[] a(int size) {
        return new zzu.zza[size];
    }

    @Override
    public zzu.zza createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public zzu.zza[] newArray(int size) {
        return a(size);
    }
}
