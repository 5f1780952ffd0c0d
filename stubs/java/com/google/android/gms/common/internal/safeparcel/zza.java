// Stand-in for the Play services AbstractSafeParcelable: the common base of the safe-parcel classes.
package com.google.android.gms.common.internal.safeparcel;

public abstract class zza implements SafeParcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
