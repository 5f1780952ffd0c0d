// Stand-in for the Play services PolygonOptions: a value holder for its parcel creator p.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

import com.google.android.gms.common.internal.safeparcel.zza;

public final class PolygonOptions extends zza {
    public static final Parcelable.Creator<PolygonOptions> CREATOR = new p();
    private final List<LatLng> points;
    private final List holes;
    private final float strokeWidth;
    private final int strokeColor;
    private final int fillColor;
    private final float zIndex;
    private final boolean visible;
    private final boolean geodesic;
    private final boolean clickable;
    private final int strokeJointType;
    private final List<PatternItem> strokePattern;

    /**
     * Play services has a public no-argument constructor with fluent setters such as add,
     * strokeWidth and fillColor; this stub has neither, so an instance is made only through this
     * package-private constructor.
     */
    PolygonOptions(List<LatLng> points, List holes, float strokeWidth, int strokeColor, int fillColor, float zIndex, boolean visible, boolean geodesic, boolean clickable, int strokeJointType, List<PatternItem> strokePattern) {
        this.points = points;
        this.holes = holes;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.zIndex = zIndex;
        this.visible = visible;
        this.geodesic = geodesic;
        this.clickable = clickable;
        this.strokeJointType = strokeJointType;
        this.strokePattern = strokePattern;
    }

    public List<LatLng> b() {
        return points;
    }

    public List a() {
        return holes;
    }

    public float c() {
        return strokeWidth;
    }

    public int d() {
        return strokeColor;
    }

    public int g() {
        return fillColor;
    }

    public float h() {
        return zIndex;
    }

    public boolean i() {
        return visible;
    }

    public boolean j() {
        return geodesic;
    }

    public boolean k() {
        return clickable;
    }

    public int e() {
        return strokeJointType;
    }

    public List<PatternItem> f() {
        return strokePattern;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        p.a(this, out, flags);
    }
}
