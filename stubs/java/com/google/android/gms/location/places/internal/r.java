// Stand-in for the Play services parcel creator of zzp (PlaceLikelihoodEntity), written like c.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class r implements Parcelable.Creator<zzp> {
    static void a(zzp likelihood, Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.safeparcel.b.a(parcel);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, 1, likelihood.b_3, flags, false);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, 2, likelihood.c_3);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, 1000, likelihood.a);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, start);
    }

    @Override
    public zzp createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.safeparcel.a.b(parcel);
        int versionCode = 0;
        PlaceEntity place = null;
        float likelihood = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.safeparcel.a.a(parcel);
            switch (com.google.android.gms.common.internal.safeparcel.a.a(header)) {
                case 1:
                    place = com.google.android.gms.common.internal.safeparcel.a.a(parcel, header, PlaceEntity.CREATOR);
                    break;
                case 2:
                    likelihood = com.google.android.gms.common.internal.safeparcel.a.i(parcel, header);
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
        return new zzp(versionCode, place, likelihood);
    }

    @Override
    public zzp[] newArray(int size) {
        return new zzp[size];
    }
}
