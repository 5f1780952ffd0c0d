/*
 * Holds two read-only lists of parcelable records. The zza entries carry a version code and a
 * start/end pair. The zzb entries carry index and offset bounds, a step size, a count and their
 * own nested zza list. Each class writes itself through its own writer (u, f or g) and exposes a
 * static CREATOR.
 */
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import java.util.Collections;
import java.util.List;

public class zzu extends com.google.android.gms.common.internal.safeparcel.zza {
    public static final Creator<zzu> CREATOR = new u();
    public final int a;
    final List<zza> b;
    final List<zzb> c;

    zzu(int versionCode, List<zza> ranges, List<zzb> groups) {
        this.a = versionCode;
        // Collections.unmodifiableList gives a read-only view, not a copy, so later changes the
        // caller makes to the passed list still show through. A null list makes it throw
        // NullPointerException, so both lists must be non-null.
        this.b = Collections.unmodifiableList(ranges);
        this.c = Collections.unmodifiableList(groups);
    }

    @Override
    public void writeToParcel(
            Parcel out,
            int flags) {
        u.a(this, out, flags);
    }

    public static class zza extends com.google.android.gms.common.internal.safeparcel.zza {
        public static final Creator<zza> CREATOR = new f();
        final int a;
        final int b;
        final int c;

        zza(int versionCode, int start, int end) {
            this.a = versionCode;
            this.b = start;
            this.c = end;
        }

        @Override
        public void writeToParcel(
                Parcel out,
                int flags) {
            f.a(this, out, flags);
        }
    }

    public static class zzb extends com.google.android.gms.common.internal.safeparcel.zza {
        public static final Creator<zzb> CREATOR = new g();
        final int a;
        final int b;
        final int c;
        final int d;
        final int e;
        final int f;
        final int g_2;
        final List<zza> h;

        zzb(
                int versionCode,
                int startIndex,
                int endIndex,
                int startOffset,
                int endOffset,
                int stepSize,
                int count,
                List<zza> subRanges) {
            this.a = versionCode;
            this.b = startIndex;
            this.c = endIndex;
            this.d = startOffset;
            this.e = endOffset;
            this.f = stepSize;
            this.g_2 = count;
            // The nested ranges are wrapped the same way as the outer lists, so the same non-null
            // rule and live-view behaviour apply here.
            this.h = Collections.unmodifiableList(subRanges);
        }

        @Override
        public void writeToParcel(
                Parcel out,
                int flags) {
            g.a(this, out, flags);
        }
    }
}
