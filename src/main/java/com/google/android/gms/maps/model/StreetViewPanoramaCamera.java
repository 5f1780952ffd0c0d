/*
 * Holds a Street View camera as three floats: a gets the zoom argument, b_3 the tilt and c_3 the
 * bearing. The constructor clamps the zoom, checks and normalises the tilt, and wraps the bearing
 * into [0, 360). It also builds a StreetViewPanoramaOrientation from the raw tilt and bearing and
 * keeps it in d. equals, hashCode and toString all read the same three floats, and writeToParcel
 * hands the object to r.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.zza;

public class StreetViewPanoramaCamera extends zza implements ReflectedParcelable {
    public static final Creator<StreetViewPanoramaCamera> CREATOR = new r();
    public final float c_3;
    public final float b_3;
    public final float a;
    private StreetViewPanoramaOrientation d;

    /**
     * The tilt range check runs before any field is set, so a tilt outside [-90, 90] is reported
     * through c.b before zoom or bearing are handled.
     */
    public StreetViewPanoramaCamera(float zoom, float tilt, float bearing) {
        boolean tiltInRange = -90.0f <= tilt && tilt <= 90.0f;
        com.google.android.gms.common.internal.c.b(tiltInRange, "Tilt needs to be between -90 and 90 inclusive");
        // A zoom at or below zero is stored as 0.0f, so -2 becomes 0. NaN fails the comparison and
        // is stored unchanged.
        if (((double) zoom) <= 0.0d) {
            zoom = 0.0f;
        }
        this.a = zoom;
        // Adding 0.0f turns a -0.0f tilt into +0.0f, so the bit comparison in equals treats tilt
        // -0.0 and 0.0 as the same.
        this.b_3 = (tilt + 0.0f) + 0.0f;
        // Normalise the bearing into [0, 360)
        float normalizedBearing = bearing;
        // Examples: -30 % 360 is -30, plus 360 is 330, then 330 % 360 stays 330. A bearing of 725
        // skips this branch, and 725 % 360 gives 5.
        if (((double) bearing) <= 0.0d) {
            normalizedBearing = bearing % 360.0f + 360.0f;
        }
        this.c_3 = normalizedBearing % 360.0f;
        // The builder gets the unnormalised tilt and bearing, but the
        // StreetViewPanoramaOrientation constructor normalises them again. d is not read by
        // equals, hashCode or toString.
        this.d = new StreetViewPanoramaOrientation.a().a(tilt).b(bearing).a();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StreetViewPanoramaCamera)) {
            return false;
        }
        StreetViewPanoramaCamera streetViewPanoramaCamera = (StreetViewPanoramaCamera) o;
        // Comparing by floatToIntBits makes NaN equal to NaN, and keeps the comparison consistent
        // with the Float-based hashCode.
        if (Float.floatToIntBits(this.a) != Float.floatToIntBits(streetViewPanoramaCamera.a) || Float.floatToIntBits(this.b_3) != Float.floatToIntBits(streetViewPanoramaCamera.b_3) || Float.floatToIntBits(this.c_3) != Float.floatToIntBits(streetViewPanoramaCamera.c_3)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return com.google.android.gms.common.internal.b.a(Float.valueOf(this.a), Float.valueOf(this.b_3), Float.valueOf(this.c_3));
    }

    @Override
    public String toString() {
        return com.google.android.gms.common.internal.b.a((Object) this).a("zoom", Float.valueOf(this.a)).a("tilt", Float.valueOf(this.b_3)).a("bearing", Float.valueOf(this.c_3)).toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        r.a(this, out, flags);
    }
}
