/*
 * Converts zzu.zzb, a record of six ints, a list of zzu.zza records and a version code, to and
 * from an Android Parcel. Fields b, c, d, e, f and g_2 are written under tags 1 to 6, the list h
 * under tag 7 and a under tag 1000, all between one opening call and one closing call. The reader
 * loops over tags until objectEnd, keeps each value in a local, then calls the eight-argument
 * constructor. List items are rebuilt through zzu.zza.CREATOR.
 */
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class g implements Parcelable.Creator<zzu.zzb> {
    static void a(zzu.zzb placeRangeGroup, Parcel parcel, int targetFlags) {
        // Kept until the last call below, which takes it back once all eight fields are written.
        int headerPosition = com.google.android.gms.common.internal.safeparcel.b.a(parcel);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, 1, placeRangeGroup.b);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, 2, placeRangeGroup.c);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, 3, placeRangeGroup.d);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, 4, placeRangeGroup.e);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, 5, placeRangeGroup.f);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, 6, placeRangeGroup.g_2);
        com.google.android.gms.common.internal.safeparcel.b.c(parcel, 7, placeRangeGroup.h, false);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, 1000, placeRangeGroup.a);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, headerPosition);
    }

    public zzu.zzb a(Parcel parcel) {
        int count = 0;
        int objectEnd = com.google.android.gms.common.internal.safeparcel.a.b(parcel);
        ArrayList subRanges = null;
        int stepSize = 0;
        int endOffset = 0;
        int startOffset = 0;
        int endIndex = 0;
        int startIndex = 0;
        int versionCode = 0;
        // Tags are matched by number, so the writer's order is not required. Tag numbers other
        // than 1 to 7 and 1000 go to the default branch. Any of the six ints left unset stays 0,
        // and subRanges stays null.
        while (parcel.dataPosition() < objectEnd) {
            int header = com.google.android.gms.common.internal.safeparcel.a.a(parcel);
            switch (com.google.android.gms.common.internal.safeparcel.a.a(header)) {
                case 1:
                    startIndex = com.google.android.gms.common.internal.safeparcel.a.f(parcel, header);
                    break;
                case 2:
                    endIndex = com.google.android.gms.common.internal.safeparcel.a.f(parcel, header);
                    break;
                case 3:
                    startOffset = com.google.android.gms.common.internal.safeparcel.a.f(parcel, header);
                    break;
                case 4:
                    endOffset = com.google.android.gms.common.internal.safeparcel.a.f(parcel, header);
                    break;
                case 5:
                    stepSize = com.google.android.gms.common.internal.safeparcel.a.f(parcel, header);
                    break;
                case 6:
                    count = com.google.android.gms.common.internal.safeparcel.a.f(parcel, header);
                    break;
                case 7:
                    subRanges = com.google.android.gms.common.internal.safeparcel.a.c(parcel, header, zzu.zza.CREATOR);
                    break;
                case 1000:
                    versionCode = com.google.android.gms.common.internal.safeparcel.a.f(parcel, header);
                    break;
                default:
                    com.google.android.gms.common.internal.safeparcel.a.b(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == objectEnd) {
            // The constructor takes the tag 1000 value first and then tags 1 through 7 in order.
            // For example, tags 1=2, 2=5 and 1000=1 with nothing else give zzb(1, 2, 5, 0, 0, 0,
            // 0, null).
            return new zzu.zzb(versionCode, startIndex, endIndex, startOffset, endOffset, stepSize, count, subRanges);
        }
        throw new com.google.android.gms.common.internal.safeparcel.a.a_2("Overread allowed size end=" + objectEnd, parcel);
    }

    public zzu.zzb[] a(int size) {
        return new zzu.zzb[size];
    }

    @Override
    public zzu.zzb createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public zzu.zzb[] newArray(int size) {
        return a(size);
    }
}
