// Stand-in for the Play services PolylineOptions: a value holder for its parcel creator q.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

import com.google.android.gms.common.internal.safeparcel.zza;

public final class PolylineOptions extends zza {
    public static final Parcelable.Creator<PolylineOptions> CREATOR = new q();
    private final List<LatLng> points;
    private final float width;
    private final int color;
    private final float zIndex;
    private final boolean visible;
    private final boolean geodesic;
    private final boolean clickable;
    private final Cap startCap;
    private final Cap endCap;
    private final int jointType;
    private final List<PatternItem> pattern;

    /**
     * Play services has a public no-argument constructor with fluent setters such as add, width
     * and color; this stub has neither, so an instance is made only through this package-private
     * constructor.
     */
    PolylineOptions(List<LatLng> points, float width, int color, float zIndex, boolean visible, boolean geodesic, boolean clickable, Cap startCap, Cap endCap, int jointType, List<PatternItem> pattern) {
        this.points = points;
        this.width = width;
        this.color = color;
        this.zIndex = zIndex;
        this.visible = visible;
        this.geodesic = geodesic;
        this.clickable = clickable;
        this.startCap = startCap;
        this.endCap = endCap;
        this.jointType = jointType;
        this.pattern = pattern;
    }

    public List<LatLng> a() {
        return points;
    }

    public float b() {
        return width;
    }

    public int c() {
        return color;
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

    public Cap d() {
        return startCap;
    }

    public Cap e() {
        return endCap;
    }

    public int f() {
        return jointType;
    }

    public List<PatternItem> g() {
        return pattern;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        q.a(this, out, flags);
    }
}
