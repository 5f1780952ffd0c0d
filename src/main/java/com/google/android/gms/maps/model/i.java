/*
 * Serialises GroundOverlayOptions as twelve tagged fields, ids 2 through 13. They are an image
 * binder, a LatLng anchor position, width and height, LatLngBounds, bearing, z-index, visible,
 * transparency, two anchor floats and clickable. The writer reads each value from a getter between
 * a header start and close. The reader starts from defaults, overwrites each value whose id
 * appears, skips unknown ids and then calls the positional constructor. The Creator methods
 * forward to the a overloads.
 */
package com.google.android.gms.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.google.android.gms.common.internal.safeparcel.a;

public class i implements Creator<GroundOverlayOptions> {
    static void a(GroundOverlayOptions object, Parcel dest, int flags) {
        int start = com.google.android.gms.common.internal.safeparcel.b.a(dest);
        // Getters map to ids as a to 2, b to 3, c to 4, d to 5, e to 6, f to 7, g to 8, k to 9, h
        // to 10, i to 11, j to 12 and l to 13. The k and l getters sit out of letter order, so the
        // id, not the getter name, ties each value to the reader's case.
        com.google.android.gms.common.internal.safeparcel.b.a(dest, 2, object.a(), false);
        com.google.android.gms.common.internal.safeparcel.b.a(dest, 3, object.b(), flags, false);
        com.google.android.gms.common.internal.safeparcel.b.a(dest, 4, object.c());
        com.google.android.gms.common.internal.safeparcel.b.a(dest, 5, object.d());
        com.google.android.gms.common.internal.safeparcel.b.a(dest, 6, object.e(), flags, false);
        com.google.android.gms.common.internal.safeparcel.b.a(dest, 7, object.f());
        com.google.android.gms.common.internal.safeparcel.b.a(dest, 8, object.g());
        com.google.android.gms.common.internal.safeparcel.b.a(dest, 9, object.k());
        com.google.android.gms.common.internal.safeparcel.b.a(dest, 10, object.h());
        com.google.android.gms.common.internal.safeparcel.b.a(dest, 11, object.i());
        com.google.android.gms.common.internal.safeparcel.b.a(dest, 12, object.j());
        com.google.android.gms.common.internal.safeparcel.b.a(dest, 13, object.l());
        com.google.android.gms.common.internal.safeparcel.b.a(dest, start);
    }

    public GroundOverlayOptions a(Parcel parcel) {
        // Anything absent from the parcel keeps these defaults: null for the binder, position and
        // bounds, 0 for the floats and false for both flags.
        int end = a.b(parcel);
        IBinder iBinder = null;
        LatLng latLng = null;
        float width = 0.0f;
        float height = 0.0f;
        LatLngBounds latLngBounds = null;
        float bearing = 0.0f;
        float zIndex = 0.0f;
        boolean visible = false;
        float transparency = 0.0f;
        float anchorU = 0.0f;
        float anchorV = 0.0f;
        boolean clickable = false;
        // Read fields by id; unknown ids are skipped
        while (parcel.dataPosition() < end) {
            int header = a.a(parcel);
            switch (a.a(header)) {
                case 2:
                    iBinder = a.m(parcel, header);
                    break;
                case 3:
                    latLng = a.a(parcel, header, LatLng.CREATOR);
                    break;
                case 4:
                    width = a.i(parcel, header);
                    break;
                case 5:
                    height = a.i(parcel, header);
                    break;
                case 6:
                    // Position (id 3) and bounds (id 6) are read independently. The reader fills
                    // in neither one from the other.
                    latLngBounds = a.a(parcel, header, LatLngBounds.CREATOR);
                    break;
                case 7:
                    bearing = a.i(parcel, header);
                    break;
                case 8:
                    zIndex = a.i(parcel, header);
                    break;
                case 9:
                    visible = a.c(parcel, header);
                    break;
                case 10:
                    transparency = a.i(parcel, header);
                    break;
                case 11:
                    anchorU = a.i(parcel, header);
                    break;
                case 12:
                    anchorV = a.i(parcel, header);
                    break;
                case 13:
                    clickable = a.c(parcel, header);
                    break;
                default:
                    a.b(parcel, header);
                    break;
            }
        }
        // The object is built only when reading stopped exactly at end. Going past it throws a.a_2
        // with the end offset.
        if (parcel.dataPosition() == end) {
            // Nine of these arguments are floats or booleans passed by position. Reordering any
            // pair, such as width and height or anchorU and anchorV, would compile silently and
            // swap the values.
            return new GroundOverlayOptions(iBinder, latLng, width, height, latLngBounds, bearing, zIndex, visible, transparency, anchorU, anchorV, clickable);
        }
        throw new a.a_2("Overread allowed size end=" + end, parcel);
    }

    public GroundOverlayOptions[] a(int size) {
        return new GroundOverlayOptions[size];
    }

    @Override
    public GroundOverlayOptions createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public GroundOverlayOptions[] newArray(int size) {
        return a(size);
    }
}
