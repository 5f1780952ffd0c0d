// Stand-in for the Play services GroundOverlayOptions: a value holder for its parcel creator i.
package com.google.android.gms.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;

/**
 * Only the parcel creator can build one here, because the library's public constructor and builder
 * methods, such as image, position and positionFromBounds, are not provided.
 */
public final class GroundOverlayOptions extends zza {
    public static final Parcelable.Creator<GroundOverlayOptions> CREATOR = new i();
    private final IBinder image;
    private final LatLng location;
    private final float width;
    private final float height;
    private final LatLngBounds bounds;
    private final float bearing;
    private final float zIndex;
    private final boolean visible;
    private final float transparency;
    private final float anchorU;
    private final float anchorV;
    private final boolean clickable;

    GroundOverlayOptions(IBinder image, LatLng location, float width, float height, LatLngBounds bounds, float bearing, float zIndex, boolean visible, float transparency, float anchorU, float anchorV, boolean clickable) {
        this.image = image;
        this.location = location;
        this.width = width;
        this.height = height;
        this.bounds = bounds;
        this.bearing = bearing;
        this.zIndex = zIndex;
        this.visible = visible;
        this.transparency = transparency;
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        this.clickable = clickable;
    }

    public IBinder a() {
        return image;
    }

    public LatLng b() {
        return location;
    }

    public float c() {
        return width;
    }

    public float d() {
        return height;
    }

    public LatLngBounds e() {
        return bounds;
    }

    public float f() {
        return bearing;
    }

    public float g() {
        return zIndex;
    }

    public boolean k() {
        return visible;
    }

    public float h() {
        return transparency;
    }

    public float i() {
        return anchorU;
    }

    public float j() {
        return anchorV;
    }

    public boolean l() {
        return clickable;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        i.a(this, out, flags);
    }
}
