/*
 * Pairs a panorama id string in a with a bearing in b_3 that is wrapped into [0, 360). Equality
 * and hashing use both fields, and writeToParcel delegates to s.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.google.android.gms.common.internal.safeparcel.zza;

public class StreetViewPanoramaLink extends zza {
    public static final Creator<StreetViewPanoramaLink> CREATOR = new s();
    public final float b_3;
    public final String a;

    public StreetViewPanoramaLink(String panoId, float bearing) {
        this.a = panoId;
        // Normalise the bearing into [0, 360)
        if (((double) bearing) <= 0.0d) {
            // A multiple of 360 still lands on 0. For -360, -360 % 360 is -0, plus 360 is 360, and
            // the final % 360 gives 0.
            bearing = bearing % 360.0f + 360.0f;
        }
        this.b_3 = bearing % 360.0f;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StreetViewPanoramaLink)) {
            return false;
        }
        StreetViewPanoramaLink streetViewPanoramaLink = (StreetViewPanoramaLink) o;
        // Calls a.equals directly, so this object's panorama id must be non-null. The bearing is
        // compared by bits, as in the other panorama classes.
        if (!this.a.equals(streetViewPanoramaLink.a) || Float.floatToIntBits(this.b_3) != Float.floatToIntBits(streetViewPanoramaLink.b_3)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal links give equal hashes.
        return com.google.android.gms.common.internal.b.a(new Object[]{this.a, Float.valueOf(this.b_3)});
    }

    @Override
    public String toString() {
        return com.google.android.gms.common.internal.b.a((Object) this).a("panoId", this.a).a("bearing", Float.valueOf(this.b_3)).toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        s.a(this, out, flags);
    }
}
