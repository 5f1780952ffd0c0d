/*
 * Moves a three-int record between an object of type zza.zza_2 and an Android Parcel, using tags
 * 1, 2 and 1000. The static writer places the tagged fields between an opening call and a closing
 * call that reuses the opening call's result. The reader walks tags until the parcel reaches the
 * object end, then builds the record through its three-int constructor. createFromParcel and
 * newArray only forward to the overloads named a.
 */
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class c implements Parcelable.Creator<zza.zza_2> {
    static void a(zza.zza_2 matchedSubstring, Parcel parcel, int targetFlags) {
        // The returned position is kept so the closing call below can be given it once every field
        // is out.
        int headerPosition = com.google.android.gms.common.internal.safeparcel.b.a(parcel);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, 1, matchedSubstring.b_3);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, 2, matchedSubstring.c_3);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, 1000, matchedSubstring.a);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, headerPosition);
    }

    public zza.zza_2 a(Parcel parcel) {
        int length = 0;
        int objectEnd = com.google.android.gms.common.internal.safeparcel.a.b(parcel);
        int versionCode = 0;
        int offset = 0;
        // Tags may arrive in any order, and a tag never seen leaves its local at 0.
        while (parcel.dataPosition() < objectEnd) {
            int header = com.google.android.gms.common.internal.safeparcel.a.a(parcel);
            switch (com.google.android.gms.common.internal.safeparcel.a.a(header)) {
                case 1:
                    offset = com.google.android.gms.common.internal.safeparcel.a.f(parcel, header);
                    break;
                case 2:
                    length = com.google.android.gms.common.internal.safeparcel.a.f(parcel, header);
                    break;
                case 1000:
                    versionCode = com.google.android.gms.common.internal.safeparcel.a.f(parcel, header);
                    break;
                default:
                    com.google.android.gms.common.internal.safeparcel.a.b(parcel, header);
                    break;
            }
        }
        // Stopping anywhere but exactly on objectEnd raises a_2 rather than returning a record.
        if (parcel.dataPosition() == objectEnd) {
            return new zza.zza_2(versionCode, offset, length);
        }
        throw new com.google.android.gms.common.internal.safeparcel.a.a_2("Overread allowed size end=" + objectEnd, parcel);
    }

    public zza.zza_2[] a(int size) {
        return new zza.zza_2[size];
    }

    @Override
    public zza.zza_2 createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public zza.zza_2[] newArray(int size) {
        return a(size);
    }
}
