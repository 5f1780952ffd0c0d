/*
 * Holds tile overlay settings: visible in c (default true), fade-in in e (default true), z-index
 * in d and transparency in f (both default 0). The tile provider is kept in a_4. The binder
 * constructor turns an IBinder into that provider, and a() turns it back into an IBinder for
 * writing. Parceling goes through w.
 */
package com.google.android.gms.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.google.android.gms.common.internal.safeparcel.zza;

public final class TileOverlayOptions extends zza {
    public static final Creator<TileOverlayOptions> CREATOR = new w();
    private boolean e = true;
    private e b;
    private com.google.android.gms.maps.model.a.i a_4;
    private float f = 0.0f;
    private boolean c = true;
    private float d;

    public TileOverlayOptions() {
    }

    TileOverlayOptions(IBinder tileProviderBinder, boolean visible, float zIndex, boolean fadeIn, float transparency) {
        // The converted provider can be null. When it is, b stays null instead of wrapping it.
        this.a_4 = com.google.android.gms.maps.model.a.i.a.a(tileProviderBinder);
        this.b = this.a_4 == null ? null : new e() {
            // The anonymous wrapper copies a_4 when it is created, so it holds the same provider
            // object that a_4 refers to at that moment.
            private final com.google.android.gms.maps.model.a.i c = TileOverlayOptions.this.a_4;
        };
        this.c = visible;
        this.d = zIndex;
        this.e = fadeIn;
        this.f = transparency;
    }

    IBinder a() {
        // a_4 is assigned only by the binder constructor. After the no-argument constructor this
        // call dereferences null.
        return this.a_4.asBinder();
    }

    /**
     * The getters return z-index (b), visibility (c), fade-in (d) and transparency (e).
     */
    public float b() {
        return this.d;
    }

    public boolean c() {
        return this.c;
    }

    public boolean d() {
        return this.e;
    }

    public float e() {
        return this.f;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        w.a(this, out, flags);
    }
}
