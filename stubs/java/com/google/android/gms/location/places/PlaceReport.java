// Stand-in for the Play services PlaceReport: a place id and how the user was seen there. No call of the app reaches it; it carries its fields
// through a parcel like the other safe-parcel classes.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.common.internal.safeparcel.zza;

public final class PlaceReport extends zza {
    public static final Parcelable.Creator<PlaceReport> CREATOR = new Parcelable.Creator<PlaceReport>() {
        @Override
        public PlaceReport createFromParcel(Parcel parcel) {
            int end = a.b(parcel);
            String placeId = null;
            int source = 0;
            while (parcel.dataPosition() < end) {
                int header = a.a(parcel);
                switch (a.a(header)) {
                    case 1:
                        placeId = a.l(parcel, header);
                        break;
                    case 2:
                        source = a.f(parcel, header);
                        break;
                    default:
                        a.b(parcel, header);
                }
            }
            return new PlaceReport(placeId, source);
        }

        @Override
        public PlaceReport[] newArray(int size) {
            return new PlaceReport[size];
        }
    };
    private final String placeId;
    private final int source;

    public PlaceReport(String placeId, int source) {
        this.placeId = placeId;
        this.source = source;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = b.a(out);
        b.a(out, 1, placeId, false);
        b.a(out, 2, source);
        b.a(out, start);
    }
}
