/*
 * Converts an autocomplete result of type zza to and from an Android Parcel using numbered tags 1
 * to 9 plus 1000. The static writer puts out three strings, a string list, an int, a string and
 * three lists of zza.zza_2 records. The reader collects the same tags into locals and then calls
 * the ten-argument zza constructor. Nested records in tags 4, 7 and 9 are rebuilt through
 * zza.zza_2.CREATOR, so their format must match that creator. createFromParcel and newArray
 * forward to the overloads named a.
 */
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class d implements Parcelable.Creator<zza> {
    static void a(zza autocompletePrediction, Parcel parcel, int targetFlags) {
        // headerPosition is saved here and passed to the closing call after the last field, so
        // every field must be written before that call.
        int headerPosition = com.google.android.gms.common.internal.safeparcel.b.a(parcel);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, 1, autocompletePrediction.b_3, false);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, 2, autocompletePrediction.c_3, false);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, 3, autocompletePrediction.d_3, false);
        com.google.android.gms.common.internal.safeparcel.b.c(parcel, 4, autocompletePrediction.e, false);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, 5, autocompletePrediction.f);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, 6, autocompletePrediction.g, false);
        com.google.android.gms.common.internal.safeparcel.b.c(parcel, 7, autocompletePrediction.h_2, false);
        // Tag 1000 is written between tags 7 and 8, but the reader matches by tag number and not
        // by position, so this order does not affect decoding.
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, 1000, autocompletePrediction.a);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, 8, autocompletePrediction.i, false);
        com.google.android.gms.common.internal.safeparcel.b.c(parcel, 9, autocompletePrediction.j, false);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, headerPosition);
    }

    public zza a(Parcel parcel) {
        int distanceMeters = 0;
        ArrayList secondaryMatchedSubstrings = null;
        int objectEnd = com.google.android.gms.common.internal.safeparcel.a.b(parcel);
        String secondaryText = null;
        ArrayList primaryMatchedSubstrings = null;
        String primaryText = null;
        ArrayList matchedSubstrings = null;
        String placeId = null;
        ArrayList types = null;
        String description = null;
        int versionCode = 0;
        // Any tag absent from the parcel keeps its default here: null for the strings and lists, 0
        // for the ints. For example, a parcel with only tags 1 and 1000 yields a zza whose
        // description and lists are all null.
        while (parcel.dataPosition() < objectEnd) {
            int header = com.google.android.gms.common.internal.safeparcel.a.a(parcel);
            switch (com.google.android.gms.common.internal.safeparcel.a.a(header)) {
                case 1:
                    placeId = com.google.android.gms.common.internal.safeparcel.a.l(parcel, header);
                    break;
                case 2:
                    description = com.google.android.gms.common.internal.safeparcel.a.l(parcel, header);
                    break;
                case 3:
                    types = com.google.android.gms.common.internal.safeparcel.a.r(parcel, header);
                    break;
                case 4:
                    matchedSubstrings = com.google.android.gms.common.internal.safeparcel.a.c(parcel, header, zza.zza_2.CREATOR);
                    break;
                case 5:
                    distanceMeters = com.google.android.gms.common.internal.safeparcel.a.f(parcel, header);
                    break;
                case 6:
                    primaryText = com.google.android.gms.common.internal.safeparcel.a.l(parcel, header);
                    break;
                case 7:
                    primaryMatchedSubstrings = com.google.android.gms.common.internal.safeparcel.a.c(parcel, header, zza.zza_2.CREATOR);
                    break;
                case 8:
                    secondaryText = com.google.android.gms.common.internal.safeparcel.a.l(parcel, header);
                    break;
                case 9:
                    secondaryMatchedSubstrings = com.google.android.gms.common.internal.safeparcel.a.c(parcel, header, zza.zza_2.CREATOR);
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
            // Constructor order differs from tag order: versionCode (tag 1000) comes first, then
            // tags 2, 3, 5, 1, 4, 6, 7, 8 and 9. Swapping two arguments of the same type, such as
            // the strings from tags 1 and 2, would compile but mix up the fields.
            return new zza(versionCode, description, types, distanceMeters, placeId, matchedSubstrings, primaryText, primaryMatchedSubstrings, secondaryText, secondaryMatchedSubstrings);
        }
        throw new com.google.android.gms.common.internal.safeparcel.a.a_2("Overread allowed size end=" + objectEnd, parcel);
    }

    public zza[] a(int size) {
        return new zza[size];
    }

    @Override
    public zza createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public zza[] newArray(int size) {
        return a(size);
    }
}
