// Stand-in for the Play services PlacePhotoMetadataResult: the place id and the status code of the call. No call of the app reaches it; it carries its fields
// through a parcel like the other safe-parcel classes.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.common.internal.safeparcel.zza;

/**
 * Carries only a place id and a plain int status code in parcel fields 1 and 2, with no photo
 * metadata, whereas Play services' class gives a Status and a buffer of the place's photo
 * metadata.
 */
public final class PlacePhotoMetadataResult extends zza {
    public static final Parcelable.Creator<PlacePhotoMetadataResult> CREATOR = new Parcelable.Creator<PlacePhotoMetadataResult>() {
        @Override
        public PlacePhotoMetadataResult createFromParcel(Parcel parcel) {
            int end = a.b(parcel);
            String placeId = null;
            int statusCode = 0;
            while (parcel.dataPosition() < end) {
                int header = a.a(parcel);
                switch (a.a(header)) {
                    case 1:
                        placeId = a.l(parcel, header);
                        break;
                    case 2:
                        statusCode = a.f(parcel, header);
                        break;
                    default:
                        a.b(parcel, header);
                }
            }
            return new PlacePhotoMetadataResult(placeId, statusCode);
        }

        @Override
        public PlacePhotoMetadataResult[] newArray(int size) {
            return new PlacePhotoMetadataResult[size];
        }
    };
    private final String placeId;
    private final int statusCode;

    public PlacePhotoMetadataResult(String placeId, int statusCode) {
        this.placeId = placeId;
        this.statusCode = statusCode;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = b.a(out);
        b.a(out, 1, placeId, false);
        b.a(out, 2, statusCode);
        b.a(out, start);
    }
}
