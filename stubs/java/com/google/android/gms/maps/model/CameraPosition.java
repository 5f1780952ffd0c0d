// Stand-in for the Play services CameraPosition: target, zoom, tilt and bearing.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.google.android.gms.common.internal.safeparcel.zza;

public final class CameraPosition extends zza {
    public static final Parcelable.Creator<CameraPosition> CREATOR = new f();
    public final LatLng a;
    public final float b_3;
    public final float c_3;
    public final float d;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.a = com.google.android.gms.common.internal.c.a(target, "null camera target");
        this.b_3 = zoom;
        this.c_3 = tilt;
        this.d = bearing;
    }

    /** Camera from XML: the MapAttrs of this tree declare no camera attributes, so there is none. */
    public static CameraPosition a(Context context, AttributeSet attrs) {
        return null;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        f.a(this, out, flags);
    }
}
