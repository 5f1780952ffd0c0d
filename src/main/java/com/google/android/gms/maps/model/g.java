/*
 * Parcel creator for Cap. It writes the int from a() under id 2, the binder from c() under id 3
 * and the width from b() under id 4. The reader loops over tagged fields up to end, skips unknown
 * ids and builds a Cap from whatever was found.
 */
package com.google.android.gms.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.google.android.gms.common.internal.safeparcel.a;

public class g implements Creator<Cap> {
    static void a(Cap cap, Parcel out, int flags) {
        int start = com.google.android.gms.common.internal.safeparcel.b.a(out);
        com.google.android.gms.common.internal.safeparcel.b.a(out, 2, cap.a());
        com.google.android.gms.common.internal.safeparcel.b.a(out, 3, cap.c(), false);
        com.google.android.gms.common.internal.safeparcel.b.a(out, 4, cap.b(), false);
        com.google.android.gms.common.internal.safeparcel.b.a(out, start);
    }

    public Cap a(Parcel parcel) {
        // Kept as a boxed Float, so an absent id 4 stays null instead of becoming 0. iBinder is
        // also null when id 3 is missing, and type defaults to 0.
        Float bitmapRefWidth = null;
        int end = a.b(parcel);
        int type = 0;
        IBinder iBinder = null;
        // Read fields by id; unknown ids are skipped
        while (parcel.dataPosition() < end) {
            int header = a.a(parcel);
            switch (a.a(header)) {
                case 2:
                    type = a.f(parcel, header);
                    break;
                case 3:
                    iBinder = a.m(parcel, header);
                    break;
                case 4:
                    bitmapRefWidth = a.j(parcel, header);
                    break;
                default:
                    a.b(parcel, header);
                    break;
            }
        }
        // Construction happens only if the reader stopped exactly at end. Otherwise a.a_2 is
        // thrown with the end offset.
        if (parcel.dataPosition() == end) {
            return new Cap(type, iBinder, bitmapRefWidth);
        }
        throw new a.a_2("Overread allowed size end=" + end, parcel);
    }

    public Cap[] a(int size) {
        return new Cap[size];
    }

    @Override
    public Cap createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public Cap[] newArray(int size) {
        return a(size);
    }
}
