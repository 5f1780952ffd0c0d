/*
 * Parcels PolygonOptions. The writer puts a LatLng list under 2, a second list under 3, floats,
 * ints and booleans under 4 to 11, and a PatternItem list under 12. a(Parcel) reads them back
 * until the end value before calling the eleven-argument constructor. Lists 2 and 12 are read
 * through element creators, while list 3 goes into a list created up front. The writer's getters
 * (b for 2, a for 3, e for 11, f for 12) do not follow letter order, so both methods must be
 * changed together.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;

import java.util.ArrayList;

public class p implements Parcelable.Creator<PolygonOptions> {
    static void a(PolygonOptions polygonOptions, Parcel parcel, int flags) {
        int start = b.a(parcel);
        b.c(parcel, 2, polygonOptions.b(), false);
        b.d(parcel, 3, polygonOptions.a(), false);
        b.a(parcel, 4, polygonOptions.c());
        b.a(parcel, 5, polygonOptions.d());
        b.a(parcel, 6, polygonOptions.g());
        b.a(parcel, 7, polygonOptions.h());
        b.a(parcel, 8, polygonOptions.i());
        b.a(parcel, 9, polygonOptions.j());
        b.a(parcel, 10, polygonOptions.k());
        b.a(parcel, 11, polygonOptions.e());
        b.c(parcel, 12, polygonOptions.f(), false);
        b.a(parcel, start);
    }

    public PolygonOptions a(Parcel parcel) {
        ArrayList patternItems = null;
        int end = a.b(parcel);
        float floatField7 = 0.0f;
        int intField11 = 0;
        int intField6 = 0;
        float floatField4 = 0.0f;
        boolean booleanField10 = false;
        boolean booleanField9 = false;
        boolean booleanField8 = false;
        int intField5 = 0;
        // Case 3 hands this list to a.a instead of assigning a result, so the local is never null.
        // When entry 3 is absent, the constructor receives it empty, while absent entries 2 or 12
        // give null.
        ArrayList listField3 = new ArrayList();
        ArrayList latLngList = null;
        while (parcel.dataPosition() < end) {
            int header = a.a(parcel);
            switch (a.a(header)) {
                case 2:
                    latLngList = a.c(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    // The elements of list 3 are read with this creator's own class loader.
                    a.a(parcel, header, listField3, getClass().getClassLoader());
                    break;
                case 4:
                    floatField4 = a.i(parcel, header);
                    break;
                case 5:
                    intField5 = a.f(parcel, header);
                    break;
                case 6:
                    intField6 = a.f(parcel, header);
                    break;
                case 7:
                    floatField7 = a.i(parcel, header);
                    break;
                case 8:
                    booleanField8 = a.c(parcel, header);
                    break;
                case 9:
                    booleanField9 = a.c(parcel, header);
                    break;
                case 10:
                    booleanField10 = a.c(parcel, header);
                    break;
                case 11:
                    intField11 = a.f(parcel, header);
                    break;
                case 12:
                    // Entry 12 uses the same call as entry 2, but through PatternItem.CREATOR.
                    patternItems = a.c(parcel, header, PatternItem.CREATOR);
                    break;
                default:
                    a.b(parcel, header);
                    break;
            }
        }
        // Reading past the object's end means the parcel is malformed.
        if (parcel.dataPosition() == end) {
            // Arguments follow numbers 2 to 12 in order.
            return new PolygonOptions(latLngList, listField3, floatField4, intField5, intField6, floatField7, booleanField8, booleanField9, booleanField10, intField11, patternItems);
        }
        throw new a.a_2("Overread allowed size end=" + end, parcel);
    }

    public PolygonOptions[] a(int size) {
        return new PolygonOptions[size];
    }

    @Override
    public PolygonOptions createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public PolygonOptions[] newArray(int size) {
        return a(size);
    }
}
