/*
 * Writes and reads CameraPosition parcels as id-tagged fields. The writer opens a header, writes
 * the position under id 2 and three floats under ids 3 to 5, then closes the header with the start
 * offset. The reader walks the fields up to the end offset, dispatches on each id and then calls
 * the constructor. Android uses createFromParcel and newArray, which just forward to the two a
 * overloads.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.google.android.gms.common.internal.safeparcel.a;

public class f implements Creator<CameraPosition> {
    static void a(CameraPosition object, Parcel dest, int flags) {
        int start = com.google.android.gms.common.internal.safeparcel.b.a(dest);
        // These ids must match the reader's switch cases. Their order does not matter, because the
        // reader dispatches on id rather than position.
        com.google.android.gms.common.internal.safeparcel.b.a(dest, 2, object.a, flags, false);
        com.google.android.gms.common.internal.safeparcel.b.a(dest, 3, object.b_3);
        com.google.android.gms.common.internal.safeparcel.b.a(dest, 4, object.c_3);
        com.google.android.gms.common.internal.safeparcel.b.a(dest, 5, object.d);
        com.google.android.gms.common.internal.safeparcel.b.a(dest, start);
    }

    public CameraPosition a(Parcel parcel) {
        // These defaults are what the constructor receives when an id is absent: a null position
        // and 0 for each float.
        LatLng latLng = null;
        int end = a.b(parcel);
        float bearing = 0.0f;
        float tilt = 0.0f;
        float zoom = 0.0f;
        // Read fields by id; unknown ids are skipped
        while (parcel.dataPosition() < end) {
            int header = a.a(parcel);
            switch (a.a(header)) {
                case 2:
                    latLng = a.a(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    zoom = a.i(parcel, header);
                    break;
                case 4:
                    tilt = a.i(parcel, header);
                    break;
                case 5:
                    bearing = a.i(parcel, header);
                    break;
                default:
                    a.b(parcel, header);
                    break;
            }
        }
        // Stopping exactly at end means every field was consumed within the declared size. Landing
        // past end throws a.a_2, which carries end in its message.
        if (parcel.dataPosition() == end) {
            // Argument order is position, id 3, id 4, id 5. It must follow the constructor's
            // parameter order, because all three floats have the same type.
            return new CameraPosition(latLng, zoom, tilt, bearing);
        }
        throw new a.a_2("Overread allowed size end=" + end, parcel);
    }

    public CameraPosition[] a(int size) {
        return new CameraPosition[size];
    }

    @Override
    public CameraPosition createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public CameraPosition[] newArray(int size) {
        return a(size);
    }
}
