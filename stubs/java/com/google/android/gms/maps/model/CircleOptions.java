// Stand-in for the Play services CircleOptions: a value holder for its parcel creator h.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

import com.google.android.gms.common.internal.safeparcel.zza;

/**
 * Only the parcel creator can build one here, because there is no public constructor or builder
 * method like the library's center, radius and fillColor.
 */
public final class CircleOptions extends zza {
    public static final Parcelable.Creator<CircleOptions> CREATOR = new h();
    private final LatLng center;
    private final double radius;
    private final float strokeWidth;
    private final int strokeColor;
    private final int fillColor;
    private final float zIndex;
    private final boolean visible;
    private final boolean clickable;
    private final List<PatternItem> strokePattern;

    CircleOptions(LatLng center, double radius, float strokeWidth, int strokeColor, int fillColor, float zIndex, boolean visible, boolean clickable, List<PatternItem> strokePattern) {
        this.center = center;
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.zIndex = zIndex;
        this.visible = visible;
        this.clickable = clickable;
        this.strokePattern = strokePattern;
    }

    public LatLng a() {
        return center;
    }

    public double b() {
        return radius;
    }

    public float c() {
        return strokeWidth;
    }

    public int d() {
        return strokeColor;
    }

    public int f() {
        return fillColor;
    }

    public float g() {
        return zIndex;
    }

    public boolean h() {
        return visible;
    }

    public boolean i() {
        return clickable;
    }

    public List<PatternItem> e() {
        return strokePattern;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        h.a(this, out, flags);
    }
}
