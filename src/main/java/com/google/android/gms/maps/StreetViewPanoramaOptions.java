/*
 * Holds the settings for a street-view panorama: camera, panorama id, position, an optional radius
 * and five Boolean switches. The public constructor turns on the first four switches and leaves
 * the fifth null. The package-private constructor takes every switch as a byte and converts it
 * through l.a. The byte getters a() to e() turn the switches back into bytes through l.a.
 */
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.maps.a.l;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public final class StreetViewPanoramaOptions extends zza implements ReflectedParcelable {
    public static final Creator<StreetViewPanoramaOptions> CREATOR = new h();
    private StreetViewPanoramaCamera a;
    private String b;
    private LatLng c;
    private Integer d;
    private Boolean e = null;
    private Boolean f = null;
    private Boolean g = null;
    private Boolean h_2 = null;
    /**
     * The public constructor leaves this one null, unlike e through h_2.
     */
    private Boolean i;

    public StreetViewPanoramaOptions() {
        this.e = true;
        this.f = true;
        this.g = true;
        this.h_2 = true;
    }

    /**
     * Takes camera, panorama id, position, radius, then the five switches. The getters f(), i(),
     * g() and h() return the camera, id, position and radius in that order.
     */
    StreetViewPanoramaOptions(StreetViewPanoramaCamera camera, String panoramaId, LatLng position, Integer radius, byte userNavigationEnabled, byte zoomGesturesEnabled, byte panningGesturesEnabled, byte streetNamesEnabled, byte useViewLifecycleInLiteMode) {
        this.a = camera;
        this.c = position;
        this.d = radius;
        this.b = panoramaId;
        this.e = l.a(userNavigationEnabled);
        this.f = l.a(zoomGesturesEnabled);
        this.g = l.a(panningGesturesEnabled);
        this.h_2 = l.a(streetNamesEnabled);
        this.i = l.a(useViewLifecycleInLiteMode);
    }

    byte a() {
        return l.a(e);
    }

    byte b() {
        return l.a(f);
    }

    byte c() {
        return l.a(g);
    }

    byte d() {
        return l.a(h_2);
    }

    byte e() {
        return l.a(i);
    }

    public StreetViewPanoramaCamera f() {
        return a;
    }

    public LatLng g() {
        return c;
    }

    public Integer h() {
        return d;
    }

    public String i() {
        return b;
    }

    public void writeToParcel(Parcel out, int flags) {
        h.a(this, out, flags);
    }
}
