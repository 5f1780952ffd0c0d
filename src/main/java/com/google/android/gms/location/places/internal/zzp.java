/*
 * Pairs a place with a float likelihood as a parcelable value. Both b() and a() return the object
 * itself. Equality and hashing use only the place and the likelihood, never the version code.
 */
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.google.android.gms.common.internal.b;
import com.google.android.gms.common.internal.c;
import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.location.places.g;

public class zzp extends zza
        implements g {
    public static final Creator<zzp> CREATOR = new r();
    final int a;
    final PlaceEntity b_3;
    final float c_3;

    zzp(int versionCode, PlaceEntity place, float likelihood) {
        this.a = versionCode;
        this.b_3 = place;
        this.c_3 = likelihood;
    }

    public static zzp a(PlaceEntity place, float likelihood) {
        // Every instance built here gets version code 0, and the place goes through c.a before it
        // is stored.
        return new zzp(0, c.a(place), likelihood);
    }

    public g b() {
        return this;
    }

    public float c() {
        return this.c_3;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof zzp))
            return false;

        final zzp that = (zzp) o;
        // The floats are compared with ==, so two distinct instances whose likelihood is NaN are
        // unequal, and 0.0 equals -0.0.
        return this.b_3.equals(that.b_3) && this.c_3 == that.c_3;
    }

    public int hashCode() {
        return b.a(new Object[]{b_3, Float.valueOf(c_3)});
    }

    public String toString() {
        return b.a(this).a("place", b_3).a("likelihood", c_3).toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        r.a(this, out, flags);
    }

    @Override
    public Object a() {
        return b();
    }
}
