/*
 * Serialises CircleOptions as nine tagged fields: center, radius, stroke width, stroke color, fill
 * color, z-index, visible, clickable and a list of PatternItem values. The writer pulls each value
 * from a getter and wraps them between a header start and close. The reader fills local defaults,
 * overwrites each one whose id appears, skips unknown ids and then calls the nine-argument
 * constructor. Android's Creator methods forward to the two a overloads.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.google.android.gms.common.internal.safeparcel.a;

import java.util.ArrayList;

public class h implements Creator<CircleOptions> {
    static void a(CircleOptions object, Parcel dest, int flags) {
        int start = com.google.android.gms.common.internal.safeparcel.b.a(dest);
        // Getters map to ids as a to 2, b to 3, c to 4, d to 5, f to 6, g to 7, h to 8, i to 9 and
        // e to 10. The list under id 10 is written with the separate c writer.
        com.google.android.gms.common.internal.safeparcel.b.a(dest, 2, object.a(), flags, false);
        com.google.android.gms.common.internal.safeparcel.b.a(dest, 3, object.b());
        com.google.android.gms.common.internal.safeparcel.b.a(dest, 4, object.c());
        com.google.android.gms.common.internal.safeparcel.b.a(dest, 5, object.d());
        com.google.android.gms.common.internal.safeparcel.b.a(dest, 6, object.f());
        com.google.android.gms.common.internal.safeparcel.b.a(dest, 7, object.g());
        com.google.android.gms.common.internal.safeparcel.b.a(dest, 8, object.h());
        com.google.android.gms.common.internal.safeparcel.b.a(dest, 9, object.i());
        com.google.android.gms.common.internal.safeparcel.b.c(dest, 10, object.e(), false);
        com.google.android.gms.common.internal.safeparcel.b.a(dest, start);
    }

    public CircleOptions a(Parcel parcel) {
        // Defaults apply to ids missing from the parcel: 0 for numbers, false for both flags and
        // null for the center and pattern list.
        float zIndex = 0.0f;
        ArrayList list = null;
        boolean clickable = false;
        int end = a.b(parcel);
        int fillColor = 0;
        int strokeColor = 0;
        boolean visible = false;
        float strokeWidth = 0.0f;
        double radius = 0.0d;
        LatLng latLng = null;
        // Read fields by id; unknown ids are skipped
        while (parcel.dataPosition() < end) {
            int header = a.a(parcel);
            switch (a.a(header)) {
                case 2:
                    latLng = a.a(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    radius = a.k(parcel, header);
                    break;
                case 4:
                    strokeWidth = a.i(parcel, header);
                    break;
                case 5:
                    strokeColor = a.f(parcel, header);
                    break;
                case 6:
                    fillColor = a.f(parcel, header);
                    break;
                case 7:
                    zIndex = a.i(parcel, header);
                    break;
                case 8:
                    visible = a.c(parcel, header);
                    break;
                case 9:
                    clickable = a.c(parcel, header);
                    break;
                case 10:
                    // The pattern list is rebuilt element by element with PatternItem.CREATOR. It
                    // stays null if id 10 is absent.
                    list = a.c(parcel, header, PatternItem.CREATOR);
                    break;
                default:
                    a.b(parcel, header);
                    break;
            }
        }
        // Only a read that ends exactly at end builds the object. An overrun throws a.a_2.
        if (parcel.dataPosition() == end) {
            // The argument order is fixed by the constructor. Swapping strokeColor and fillColor,
            // both ints, would still compile but would mix up the colors.
            return new CircleOptions(latLng, radius, strokeWidth, strokeColor, fillColor, zIndex, visible, clickable, list);
        }
        throw new a.a_2("Overread allowed size end=" + end, parcel);
    }

    public CircleOptions[] a(int size) {
        return new CircleOptions[size];
    }

    @Override
    public CircleOptions createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public CircleOptions[] newArray(int size) {
        return a(size);
    }
}
