/*
 * Parcels PolylineOptions: a LatLng list under 2, floats, an int and booleans under 3 to 8, two
 * Cap objects under 9 and 10, an int under 11 and a PatternItem list under 12. a(Parcel) reads
 * them back until the end value and builds the result with the eleven-argument constructor. Writer
 * getters for 5 to 8 are h to k, and for 9 to 12 are d to g, so getter letters, numbers and
 * constructor order must be kept in step by hand.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;

import java.util.ArrayList;

public class q implements Parcelable.Creator<PolylineOptions> {
    static void a(PolylineOptions polylineOptions, Parcel parcel, int flags) {
        int start = b.a(parcel);
        b.c(parcel, 2, polylineOptions.a(), false);
        b.a(parcel, 3, polylineOptions.b());
        b.a(parcel, 4, polylineOptions.c());
        b.a(parcel, 5, polylineOptions.h());
        b.a(parcel, 6, polylineOptions.i());
        b.a(parcel, 7, polylineOptions.j());
        b.a(parcel, 8, polylineOptions.k());
        // The two Cap values are nested parcelables, so unlike the scalar fields they get the
        // caller's flags.
        b.a(parcel, 9, polylineOptions.d(), flags, false);
        b.a(parcel, 10, polylineOptions.e(), flags, false);
        b.a(parcel, 11, polylineOptions.f());
        b.c(parcel, 12, polylineOptions.g(), false);
        b.a(parcel, start);
    }

    public PolylineOptions a(Parcel parcel) {
        ArrayList patternItems = null;
        int end = a.b(parcel);
        float floatField3 = 0.0f;
        int intField4 = 0;
        float floatField5 = 0.0f;
        boolean booleanField6 = false;
        boolean booleanField7 = false;
        boolean booleanField8 = false;
        // The caps and both lists default to null, so a parcel without entries 9 and 10 builds the
        // options with null caps.
        Cap capField9 = null;
        Cap capField10 = null;
        int intField11 = 0;
        ArrayList latLngList = null;
        // Each case overwrites its local, so a repeated number keeps the later value.
        while (parcel.dataPosition() < end) {
            int header = a.a(parcel);
            switch (a.a(header)) {
                case 2:
                    latLngList = a.c(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    floatField3 = a.i(parcel, header);
                    break;
                case 4:
                    intField4 = a.f(parcel, header);
                    break;
                case 5:
                    floatField5 = a.i(parcel, header);
                    break;
                case 6:
                    booleanField6 = a.c(parcel, header);
                    break;
                case 7:
                    booleanField7 = a.c(parcel, header);
                    break;
                case 8:
                    booleanField8 = a.c(parcel, header);
                    break;
                case 9:
                    // Entries 9 and 10 use the same call and creator, so only the number decides
                    // which cap gets the value. Swapping them on one side only would exchange the
                    // two caps.
                    capField9 = a.a(parcel, header, Cap.CREATOR);
                    break;
                case 10:
                    capField10 = a.a(parcel, header, Cap.CREATOR);
                    break;
                case 11:
                    intField11 = a.f(parcel, header);
                    break;
                case 12:
                    patternItems = a.c(parcel, header, PatternItem.CREATOR);
                    break;
                default:
                    a.b(parcel, header);
                    break;
            }
        }
        // Reading past the object's end means the parcel is malformed.
        if (parcel.dataPosition() == end) {
            // Argument order follows numbers 2 through 12.
            return new PolylineOptions(latLngList, floatField3, intField4, floatField5, booleanField6, booleanField7, booleanField8, capField9, capField10, intField11, patternItems);
        }
        throw new a.a_2("Overread allowed size end=" + end, parcel);
    }

    public PolylineOptions[] a(int size) {
        return new PolylineOptions[size];
    }

    @Override
    public PolylineOptions createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public PolylineOptions[] newArray(int size) {
        return a(size);
    }
}
