// Stand-in for the Play services PlacePhotoResult: the photo reference and the status code of the call. No call of the app reaches it; it carries its fields
// through a parcel like the other safe-parcel classes.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.common.internal.safeparcel.zza;

/**
 * Carries only a photo reference string and a plain int status code in parcel fields 1 and 2, with
 * no image, whereas Play services' class gives a Status and the photo as a Bitmap.
 */
public final class PlacePhotoResult extends zza {
    public static final Parcelable.Creator<PlacePhotoResult> CREATOR = new Parcelable.Creator<PlacePhotoResult>() {
        @Override
        public PlacePhotoResult createFromParcel(Parcel parcel) {
            int end = a.b(parcel);
            String photoReference = null;
            int statusCode = 0;
            while (parcel.dataPosition() < end) {
                int header = a.a(parcel);
                switch (a.a(header)) {
                    case 1:
                        photoReference = a.l(parcel, header);
                        break;
                    case 2:
                        statusCode = a.f(parcel, header);
                        break;
                    default:
                        a.b(parcel, header);
                }
            }
            return new PlacePhotoResult(photoReference, statusCode);
        }

        @Override
        public PlacePhotoResult[] newArray(int size) {
            return new PlacePhotoResult[size];
        }
    };
    private final String photoReference;
    private final int statusCode;

    public PlacePhotoResult(String photoReference, int statusCode) {
        this.photoReference = photoReference;
        this.statusCode = statusCode;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = b.a(out);
        b.a(out, 1, photoReference, false);
        b.a(out, 2, statusCode);
        b.a(out, start);
    }
}
