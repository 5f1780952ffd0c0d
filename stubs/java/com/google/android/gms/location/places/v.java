// Stand-in for the Play services parcel creator of zzm (NearbyAlertRequest), written like x.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;

public class v implements Parcelable.Creator<zzm> {
    static void a(zzm request, Parcel dest, int flags) {
        int start = b.a(dest);
        b.a(dest, 2, request.a(), flags, false);
        b.a(dest, 3, request.b());
        b.a(dest, 4, request.c());
        b.a(dest, 5, request.d());
        b.a(dest, 6, request.e());
        b.a(dest, 7, request.f());
        b.a(dest, 1000, request.a);
        b.a(dest, start);
    }

    @Override
    public zzm createFromParcel(Parcel parcel) {
        int end = a.b(parcel);
        int versionCode = 0;
        PlaceFilter filter = null;
        long interval = 0;
        int priority = 0;
        long expireAt = Long.MAX_VALUE;
        boolean receiveFailures = false;
        boolean receiveSuccesses = true;
        while (parcel.dataPosition() < end) {
            int header = a.a(parcel);
            switch (a.a(header)) {
                case 2:
                    filter = a.a(parcel, header, PlaceFilter.CREATOR);
                    break;
                case 3:
                    interval = a.h(parcel, header);
                    break;
                case 4:
                    priority = a.f(parcel, header);
                    break;
                case 5:
                    expireAt = a.h(parcel, header);
                    break;
                case 6:
                    receiveFailures = a.c(parcel, header);
                    break;
                case 7:
                    receiveSuccesses = a.c(parcel, header);
                    break;
                case 1000:
                    versionCode = a.f(parcel, header);
                    break;
                default:
                    a.b(parcel, header);
            }
        }
        if (parcel.dataPosition() != end) {
            throw new a.a_2("Overread allowed size end=" + end, parcel);
        }
        return new zzm(versionCode, filter, interval, priority, expireAt, receiveFailures, receiveSuccesses);
    }

    @Override
    public zzm[] newArray(int size) {
        return new zzm[size];
    }
}
