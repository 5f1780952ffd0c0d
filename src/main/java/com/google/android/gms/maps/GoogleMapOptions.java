/*
 * Collects the settings for a map view and moves them through a parcel, with one nullable field
 * per setting. Settings are filled either by chained setters or by a(Context, AttributeSet), which
 * reads XML attributes. For parceling, the package-private constructor takes each Boolean setting
 * as a byte and converts it through l.a. The package-private byte getters turn the Boolean fields
 * back into bytes through l.a. The Float and object fields are stored and returned as given.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable.Creator;
import android.util.AttributeSet;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.maps.a.l;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GoogleMapOptions extends zza implements ReflectedParcelable {
    public static final Creator<GoogleMapOptions> CREATOR = new g();
    private Boolean a;
    private Boolean b;
    /**
     * The map type stays -1 until a(int) or the byte constructor sets one. The attribute reader
     * also uses -1 as its fallback.
     */
    private int c_3 = -1;
    private CameraPosition d;
    private Boolean e;
    private Boolean f;
    private Boolean g_2;
    private Boolean h;
    private Boolean i;
    private Boolean j;
    private Boolean k;
    private Boolean l_2;
    private Boolean m;
    /**
     * Null means no zoom preference was given. The setters box the float, and the attribute reader
     * falls back to negative or positive infinity.
     */
    private Float n = null;
    private Float o = null;
    private LatLngBounds p = null;

    public GoogleMapOptions() {
    }

    /**
     * Parameters follow the field order a through p. Each byte goes through l.a into the matching
     * Boolean field, and the map type, camera, zoom floats and bounds are stored as passed.
     */
    GoogleMapOptions(byte zOrderOnTop, byte useViewLifecycle, int mapType, CameraPosition camera, byte zoomControlsEnabled, byte compassEnabled, byte scrollGesturesEnabled, byte zoomGesturesEnabled, byte tiltGesturesEnabled, byte rotateGesturesEnabled, byte liteMode, byte mapToolbarEnabled, byte ambientEnabled, Float minZoomPreference, Float maxZoomPreference, LatLngBounds latLngBounds) {
        this.a = l.a(zOrderOnTop);
        this.b = l.a(useViewLifecycle);
        this.c_3 = mapType;
        this.d = camera;
        this.e = l.a(zoomControlsEnabled);
        this.f = l.a(compassEnabled);
        this.g_2 = l.a(scrollGesturesEnabled);
        this.h = l.a(zoomGesturesEnabled);
        this.i = l.a(tiltGesturesEnabled);
        this.j = l.a(rotateGesturesEnabled);
        this.k = l.a(liteMode);
        this.l_2 = l.a(mapToolbarEnabled);
        this.m = l.a(ambientEnabled);
        this.n = minZoomPreference;
        this.o = maxZoomPreference;
        this.p = latLngBounds;
    }

    /**
     * Returns null, not a default instance, when attrs is null. MapView passes that null on to its
     * delegate factory unchanged.
     */
    public static GoogleMapOptions a(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        // Inside this method the local TypedArray named a shadows the Boolean field a.
        TypedArray a = context.getResources().obtainAttributes(attrs, com.google.android.gms.a_2.c.MapAttrs);
        GoogleMapOptions options = new GoogleMapOptions();
        // Each setting is applied only when its attribute is present, so absent attributes leave
        // the field at null or -1.
        if (a.hasValue(com.google.android.gms.a_2.c.MapAttrs_mapType)) {
            // The overloads split by argument type: a(int) sets the map type, a(boolean) the
            // z-order and a(float) the min zoom. b(boolean) and b(float) likewise split view
            // lifecycle and max zoom.
            options.a(a.getInt(com.google.android.gms.a_2.c.MapAttrs_mapType, -1));
        }
        if (a.hasValue(com.google.android.gms.a_2.c.MapAttrs_zOrderOnTop)) {
            options.a(a.getBoolean(com.google.android.gms.a_2.c.MapAttrs_zOrderOnTop, false));
        }
        if (a.hasValue(com.google.android.gms.a_2.c.MapAttrs_useViewLifecycle)) {
            options.b(a.getBoolean(com.google.android.gms.a_2.c.MapAttrs_useViewLifecycle, false));
        }
        if (a.hasValue(com.google.android.gms.a_2.c.MapAttrs_uiCompass)) {
            options.d(a.getBoolean(com.google.android.gms.a_2.c.MapAttrs_uiCompass, true));
        }
        if (a.hasValue(com.google.android.gms.a_2.c.MapAttrs_uiRotateGestures)) {
            options.h(a.getBoolean(com.google.android.gms.a_2.c.MapAttrs_uiRotateGestures, true));
        }
        if (a.hasValue(com.google.android.gms.a_2.c.MapAttrs_uiScrollGestures)) {
            options.e(a.getBoolean(com.google.android.gms.a_2.c.MapAttrs_uiScrollGestures, true));
        }
        if (a.hasValue(com.google.android.gms.a_2.c.MapAttrs_uiTiltGestures)) {
            options.g(a.getBoolean(com.google.android.gms.a_2.c.MapAttrs_uiTiltGestures, true));
        }
        if (a.hasValue(com.google.android.gms.a_2.c.MapAttrs_uiZoomGestures)) {
            options.f(a.getBoolean(com.google.android.gms.a_2.c.MapAttrs_uiZoomGestures, true));
        }
        if (a.hasValue(com.google.android.gms.a_2.c.MapAttrs_uiZoomControls)) {
            options.c(a.getBoolean(com.google.android.gms.a_2.c.MapAttrs_uiZoomControls, true));
        }
        if (a.hasValue(com.google.android.gms.a_2.c.MapAttrs_liteMode)) {
            options.i(a.getBoolean(com.google.android.gms.a_2.c.MapAttrs_liteMode, false));
        }
        if (a.hasValue(com.google.android.gms.a_2.c.MapAttrs_uiMapToolbar)) {
            options.j(a.getBoolean(com.google.android.gms.a_2.c.MapAttrs_uiMapToolbar, true));
        }
        if (a.hasValue(com.google.android.gms.a_2.c.MapAttrs_ambientEnabled)) {
            options.k(a.getBoolean(com.google.android.gms.a_2.c.MapAttrs_ambientEnabled, false));
        }
        if (a.hasValue(com.google.android.gms.a_2.c.MapAttrs_cameraMinZoomPreference)) {
            options.a(a.getFloat(com.google.android.gms.a_2.c.MapAttrs_cameraMinZoomPreference, Float.NEGATIVE_INFINITY));
        }
        if (a.hasValue(com.google.android.gms.a_2.c.MapAttrs_cameraMaxZoomPreference)) {
            options.b(a.getFloat(com.google.android.gms.a_2.c.MapAttrs_cameraMaxZoomPreference, Float.POSITIVE_INFINITY));
        }
        // Unlike the settings above, bounds and camera are not guarded by hasValue. LatLngBounds.a
        // and CameraPosition.a each read attrs themselves, and their results are stored as
        // returned.
        options.a(LatLngBounds.a(context, attrs));
        options.a(CameraPosition.a(context, attrs));
        // The TypedArray must not be read after it is recycled, so this comes after the last read.
        a.recycle();
        return options;
    }

    /**
     * Returns field a as a byte through l.a. b() returns field b the same way, and c() through k()
     * return fields e, f, g_2, h, i, j, k, l_2 and m in that order, so the method letters stop
     * matching the field letters after b.
     */
    byte a() {
        return l.a(a);
    }

    /**
     * The value is boxed so that null (never set) stays distinct from any set value. n() and o()
     * hand it back boxed, so callers must handle null.
     */
    public GoogleMapOptions a(float minZoomPreference) {
        this.n = Float.valueOf(minZoomPreference);
        return this;
    }

    public GoogleMapOptions a(int mapType) {
        this.c_3 = mapType;
        return this;
    }

    public GoogleMapOptions a(CameraPosition camera) {
        this.d = camera;
        return this;
    }

    public GoogleMapOptions a(LatLngBounds latLngBounds) {
        this.p = latLngBounds;
        return this;
    }

    /**
     * Each setter returns this for chaining. With the no-arg constructor, a Boolean field stays
     * null until its setter runs.
     */
    public GoogleMapOptions a(boolean zOrderOnTop) {
        this.a = zOrderOnTop;
        return this;
    }

    byte b() {
        return l.a(b);
    }

    public GoogleMapOptions b(float maxZoomPreference) {
        this.o = Float.valueOf(maxZoomPreference);
        return this;
    }

    public GoogleMapOptions b(boolean useViewLifecycle) {
        this.b = useViewLifecycle;
        return this;
    }

    byte c() {
        return l.a(e);
    }

    public GoogleMapOptions c(boolean zoomControlsEnabled) {
        this.e = zoomControlsEnabled;
        return this;
    }

    byte d() {
        return l.a(f);
    }

    public GoogleMapOptions d(boolean compassEnabled) {
        this.f = compassEnabled;
        return this;
    }

    byte e() {
        return l.a(g_2);
    }

    public GoogleMapOptions e(boolean scrollGesturesEnabled) {
        this.g_2 = scrollGesturesEnabled;
        return this;
    }

    byte f() {
        return l.a(h);
    }

    public GoogleMapOptions f(boolean zoomGesturesEnabled) {
        this.h = zoomGesturesEnabled;
        return this;
    }

    byte g() {
        return l.a(i);
    }

    public GoogleMapOptions g(boolean tiltGesturesEnabled) {
        this.i = tiltGesturesEnabled;
        return this;
    }

    byte h() {
        return l.a(j);
    }

    public GoogleMapOptions h(boolean rotateGesturesEnabled) {
        this.j = rotateGesturesEnabled;
        return this;
    }

    byte i() {
        return l.a(k);
    }

    public GoogleMapOptions i(boolean liteMode) {
        this.k = liteMode;
        return this;
    }

    byte j() {
        return l.a(l_2);
    }

    public GoogleMapOptions j(boolean mapToolbarEnabled) {
        this.l_2 = mapToolbarEnabled;
        return this;
    }

    byte k() {
        return l.a(m);
    }

    public GoogleMapOptions k(boolean ambientEnabled) {
        this.m = ambientEnabled;
        return this;
    }

    /**
     * Returns -1 when the no-arg constructor was used and a(int) was never called.
     */
    public int l() {
        return this.c_3;
    }

    /**
     * Null unless a camera was set or read from attributes.
     */
    public CameraPosition m() {
        return this.d;
    }

    public Float n() {
        return this.n;
    }

    public Float o() {
        return this.o;
    }

    public LatLngBounds p() {
        return this.p;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        g.a(this, out, flags);
    }
}
