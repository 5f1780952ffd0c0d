// Stand-in for the Play services place updates request: a place id and a priority. No call of the app reaches it; it carries its fields
// through a parcel like the other safe-parcel classes.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.common.internal.safeparcel.zza;

public final class zzf extends zza {
    public static final Parcelable.Creator<zzf> CREATOR = new Parcelable.Creator<zzf>() {
        @Override
        public zzf createFromParcel(Parcel parcel) {
            int end = a.b(parcel);
            String placeId = null;
            int priority = 0;
            while (parcel.dataPosition() < end) {
                int header = a.a(parcel);
                switch (a.a(header)) {
                    case 1:
                        placeId = a.l(parcel, header);
                        break;
                    case 2:
                        priority = a.f(parcel, header);
                        break;
                    default:
                        a.b(parcel, header);
                }
            }
            return new zzf(placeId, priority);
        }

        @Override
        public zzf[] newArray(int size) {
            return new zzf[size];
        }
    };
    private final String placeId;
    private final int priority;

    public zzf(String placeId, int priority) {
        this.placeId = placeId;
        this.priority = priority;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = b.a(out);
        b.a(out, 1, placeId, false);
        b.a(out, 2, priority);
        b.a(out, start);
    }
}
