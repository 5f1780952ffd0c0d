/*
 * Stores a tilt in a, checked against [-90, 90], and a bearing in b_3, wrapped into [0, 360). The
 * nested builder a collects both values and calls this constructor, which is how
 * StreetViewPanoramaCamera makes its orientation. Equality and hashing compare the two floats by
 * bits, and u writes the parcel.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.google.android.gms.common.internal.safeparcel.zza;

public class StreetViewPanoramaOrientation extends zza {
    public static final Creator<StreetViewPanoramaOrientation> CREATOR = new u();
    public final float b_3;
    public final float a;

    public StreetViewPanoramaOrientation(float tilt, float bearing) {
        boolean tiltInRange = -90.0f <= tilt && tilt <= 90.0f;
        com.google.android.gms.common.internal.c.b(tiltInRange, "Tilt needs to be between -90 and 90 inclusive");
        // Adding 0.0f maps -0.0f to +0.0f, so the bit-based equals sees tilt -0 and 0 as equal.
        this.a = (tilt + 0.0f) + 0.0f;
        // Normalise the bearing into [0, 360)
        if (((double) bearing) <= 0.0d) {
            bearing = bearing % 360.0f + 360.0f;
        }
        // Example: 450 skips the branch above, and 450 % 360 gives 90. With -90, -90 % 360 + 360
        // is 270, which stays 270.
        this.b_3 = bearing % 360.0f;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StreetViewPanoramaOrientation)) {
            return false;
        }
        StreetViewPanoramaOrientation streetViewPanoramaOrientation = (StreetViewPanoramaOrientation) o;
        if (Float.floatToIntBits(this.a) != Float.floatToIntBits(streetViewPanoramaOrientation.a) || Float.floatToIntBits(this.b_3) != Float.floatToIntBits(streetViewPanoramaOrientation.b_3)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return com.google.android.gms.common.internal.b.a(new Object[]{Float.valueOf(this.a), Float.valueOf(this.b_3)});
    }

    @Override
    public String toString() {
        return com.google.android.gms.common.internal.b.a((Object) this).a("tilt", Float.valueOf(this.a)).a("bearing", Float.valueOf(this.b_3)).toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        u.a(this, dest, flags);
    }

    /**
     * Builder whose setter and field names cross: a(float) stores the tilt in field b, and
     * b(float) stores the bearing in field a. A value that is never set stays 0.
     */
    public static final class a {
        public float a;
        public float b;

        public a a(float tilt) {
            this.b = tilt;
            return this;
        }

        public a b(float bearing) {
            this.a = bearing;
            return this;
        }

        /**
         * Validation and normalisation happen only here, through the constructor, not when the
         * setters run.
         */
        public StreetViewPanoramaOrientation a() {
            return new StreetViewPanoramaOrientation(this.b, this.a);
        }
    }
}
