// Stand-in for the Play services parcel creator of zzu (PlaceLocalization ranges), written like g.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A parcel without field 1 or 2 gives an empty list here, whereas Play services' generated
 * creators leave a missing list null.
 */
public class u implements Parcelable.Creator<zzu> {
    static void a(zzu value, Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.safeparcel.b.a(parcel);
        com.google.android.gms.common.internal.safeparcel.b.c(parcel, 1, value.b, false);
        com.google.android.gms.common.internal.safeparcel.b.c(parcel, 2, value.c, false);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, 1000, value.a);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, start);
    }

    @Override
    public zzu createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.safeparcel.a.b(parcel);
        int versionCode = 0;
        List<zzu.zza> ranges = new ArrayList<>();
        List<zzu.zzb> groups = new ArrayList<>();
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.safeparcel.a.a(parcel);
            switch (com.google.android.gms.common.internal.safeparcel.a.a(header)) {
                case 1:
                    ranges = com.google.android.gms.common.internal.safeparcel.a.c(parcel, header, zzu.zza.CREATOR);
                    break;
                case 2:
                    groups = com.google.android.gms.common.internal.safeparcel.a.c(parcel, header, zzu.zzb.CREATOR);
                    break;
                case 1000:
                    versionCode = com.google.android.gms.common.internal.safeparcel.a.f(parcel, header);
                    break;
                default:
                    com.google.android.gms.common.internal.safeparcel.a.b(parcel, header);
            }
        }
        if (parcel.dataPosition() != end) {
            throw new com.google.android.gms.common.internal.safeparcel.a.a_2("Overread allowed size end=" + end, parcel);
        }
        return new zzu(versionCode, ranges, groups);
    }

    @Override
    public zzu[] newArray(int size) {
        return new zzu[size];
    }
}
