// Stand-in for the Play services MarkerOptions.
package com.google.android.gms.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;

public final class MarkerOptions extends zza {
    public static final Parcelable.Creator<MarkerOptions> CREATOR = new m();
    private LatLng position;
    private String title;
    private String snippet;
    private IBinder icon;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    private boolean draggable;
    private boolean visible = true;
    private boolean flat;
    private float rotation;
    private float infoWindowAnchorU = 0.5f;
    private float infoWindowAnchorV;
    private float alpha = 1.0f;
    private float zIndex;

    /**
     * The only setters here are draggable and position; Play services also has fluent setters such
     * as title, snippet, icon, anchor, rotation, alpha and zIndex, so here those fields keep their
     * initial values unless the package-private constructor sets them.
     */
    public MarkerOptions() {
    }

    MarkerOptions(LatLng position, String title, String snippet, IBinder icon, float anchorU, float anchorV, boolean draggable,
                  boolean visible, boolean flat, float rotation, float infoWindowAnchorU, float infoWindowAnchorV, float alpha, float zIndex) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        this.icon = icon;
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        this.draggable = draggable;
        this.visible = visible;
        this.flat = flat;
        this.rotation = rotation;
        this.infoWindowAnchorU = infoWindowAnchorU;
        this.infoWindowAnchorV = infoWindowAnchorV;
        this.alpha = alpha;
        this.zIndex = zIndex;
    }

    /** draggable */
    public MarkerOptions a(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    /** position */
    public MarkerOptions a(LatLng position) {
        this.position = position;
        return this;
    }

    IBinder a() {
        return icon;
    }

    public LatLng b() {
        return position;
    }

    public String c() {
        return title;
    }

    public String d() {
        return snippet;
    }

    public float e() {
        return anchorU;
    }

    public float f() {
        return anchorV;
    }

    public boolean g() {
        return draggable;
    }

    public boolean h() {
        return visible;
    }

    public boolean i() {
        return flat;
    }

    public float j() {
        return rotation;
    }

    public float k() {
        return infoWindowAnchorU;
    }

    public float l() {
        return infoWindowAnchorV;
    }

    public float m() {
        return alpha;
    }

    public float n() {
        return zIndex;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        m.a(this, out, flags);
    }
}
