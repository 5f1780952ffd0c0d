// Stand-in for the Play services PlaceFilter: a place id to match and whether the place must be open now (1) or not (0). No call of the app reaches it; it carries its fields
// through a parcel like the other safe-parcel classes.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.common.internal.safeparcel.zza;

public final class PlaceFilter extends zza {
    public static final Parcelable.Creator<PlaceFilter> CREATOR = new Parcelable.Creator<PlaceFilter>() {
        @Override
        public PlaceFilter createFromParcel(Parcel parcel) {
            int end = a.b(parcel);
            String placeId = null;
            int requireOpenNow = 0;
            while (parcel.dataPosition() < end) {
                int header = a.a(parcel);
                switch (a.a(header)) {
                    case 1:
                        placeId = a.l(parcel, header);
                        break;
                    case 2:
                        requireOpenNow = a.f(parcel, header);
                        break;
                    default:
                        a.b(parcel, header);
                }
            }
            return new PlaceFilter(placeId, requireOpenNow);
        }

        @Override
        public PlaceFilter[] newArray(int size) {
            return new PlaceFilter[size];
        }
    };
    private final String placeId;
    private final int requireOpenNow;

    public PlaceFilter(String placeId, int requireOpenNow) {
        this.placeId = placeId;
        this.requireOpenNow = requireOpenNow;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = b.a(out);
        b.a(out, 1, placeId, false);
        b.a(out, 2, requireOpenNow);
        b.a(out, start);
    }
}
