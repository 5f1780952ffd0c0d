/*
 * Serializes MarkerOptions into a Parcel and back. The static a writes fourteen values under
 * numbers 2 to 15 between an opening and a closing call. a(Parcel) reads numbered entries until
 * the saved end, assigns each to its local and then calls the fourteen-argument constructor in the
 * same order. Getter letters do not follow number order (number 2 comes from b, number 5 from a),
 * so the writer's getter-to-number mapping and the reader's case-to-argument mapping must change
 * together.
 */
package com.google.android.gms.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;

public class m implements Parcelable.Creator<MarkerOptions> {
    static void a(MarkerOptions markerOptions, Parcel parcel, int flags) {
        // The value returned here goes to the closing call at the end, so new fields must be
        // written before that call.
        int start = b.a(parcel);
        b.a(parcel, 2, markerOptions.b(), flags, false);
        b.a(parcel, 3, markerOptions.c(), false);
        b.a(parcel, 4, markerOptions.d(), false);
        b.a(parcel, 5, markerOptions.a(), false);
        b.a(parcel, 6, markerOptions.e());
        b.a(parcel, 7, markerOptions.f());
        b.a(parcel, 8, markerOptions.g());
        b.a(parcel, 9, markerOptions.h());
        b.a(parcel, 10, markerOptions.i());
        b.a(parcel, 11, markerOptions.j());
        b.a(parcel, 12, markerOptions.k());
        b.a(parcel, 13, markerOptions.l());
        b.a(parcel, 14, markerOptions.m());
        b.a(parcel, 15, markerOptions.n());
        b.a(parcel, start);
    }

    public MarkerOptions a(Parcel parcel) {
        int end = a.b(parcel);
        LatLng latLng = null;
        String stringField3 = null;
        String stringField4 = null;
        IBinder iBinder = null;
        float floatField6 = 0.0f;
        float floatField7 = 0.0f;
        boolean booleanField8 = false;
        boolean booleanField9 = false;
        boolean booleanField10 = false;
        float floatField11 = 0.0f;
        // Defaults apply when an entry is absent. Numbers 12 and 14 fall back to 0.5 and 1.0,
        // every other float to 0.0, booleans to false and objects to null. For example, a parcel
        // holding only entry 2 yields floatField12 = 0.5f and floatField14 = 1.0f.
        float floatField12 = 0.5f;
        float floatField13 = 0.0f;
        float floatField14 = 1.0f;
        float floatField15 = 0.0f;
        // Entries can arrive in any order; each case overwrites its local, so a repeated number
        // keeps the last value read.
        while (parcel.dataPosition() < end) {
            int header = a.a(parcel);
            switch (a.a(header)) {
                case 2:
                    latLng = a.a(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    stringField3 = a.l(parcel, header);
                    break;
                case 4:
                    stringField4 = a.l(parcel, header);
                    break;
                case 5:
                    iBinder = a.m(parcel, header);
                    break;
                case 6:
                    floatField6 = a.i(parcel, header);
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
                    floatField11 = a.i(parcel, header);
                    break;
                case 12:
                    floatField12 = a.i(parcel, header);
                    break;
                case 13:
                    floatField13 = a.i(parcel, header);
                    break;
                case 14:
                    floatField14 = a.i(parcel, header);
                    break;
                case 15:
                    floatField15 = a.i(parcel, header);
                    break;
                default:
                    a.b(parcel, header);
                    break;
            }
        }
        // Reading past the object's end means the parcel is malformed.
        if (parcel.dataPosition() == end) {
            // Arguments follow number order 2 through 15, so each local lines up with the case
            // that filled it.
            return new MarkerOptions(latLng, stringField3, stringField4, iBinder, floatField6, floatField7, booleanField8, booleanField9, booleanField10, floatField11, floatField12, floatField13, floatField14, floatField15);
        }
        throw new a.a_2("Overread allowed size end=" + end, parcel);
    }

    public MarkerOptions[] a(int size) {
        return new MarkerOptions[size];
    }

    @Override
    public MarkerOptions createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public MarkerOptions[] newArray(int size) {
        return a(size);
    }
}
