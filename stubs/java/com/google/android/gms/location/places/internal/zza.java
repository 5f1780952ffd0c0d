// Stand-in for the Play services AutocompletePredictionEntity: a place suggestion with the parts
// of its texts that matched the search.
package com.google.android.gms.location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.style.CharacterStyle;

import java.util.Collections;
import java.util.List;

/**
 * Through the prediction interface this gives only the full, primary and secondary texts and the
 * place id; Play services' prediction also gives its place types.
 */
public class zza extends com.google.android.gms.common.internal.safeparcel.zza implements com.google.android.gms.location.places.a {
    public static final Parcelable.Creator<zza> CREATOR = new d();
    final int a;
    final String b_3;
    final String c_3;
    final List<Integer> d_3;
    final List<zza_2> e;
    final int f;
    final String g;
    final List<zza_2> h_2;
    final String i;
    final List<zza_2> j;

    zza(int versionCode, String description, List<Integer> types, int distanceMeters, String placeId, List<zza_2> matchedSubstrings,
        String primaryText, List<zza_2> primaryMatchedSubstrings, String secondaryText, List<zza_2> secondaryMatchedSubstrings) {
        this.a = versionCode;
        this.c_3 = description;
        this.d_3 = types;
        this.f = distanceMeters;
        this.b_3 = placeId;
        this.e = matchedSubstrings;
        this.g = primaryText;
        this.h_2 = primaryMatchedSubstrings;
        this.i = secondaryText;
        this.j = secondaryMatchedSubstrings;
    }

    private static List<zza_2> orEmpty(List<zza_2> list) {
        return list != null ? list : Collections.<zza_2>emptyList();
    }

    @Override
    public CharSequence a(CharacterStyle matchStyle) {
        return h.a(c_3, orEmpty(e), matchStyle);
    }

    @Override
    public CharSequence b(CharacterStyle matchStyle) {
        return h.a(g, orEmpty(h_2), matchStyle);
    }

    @Override
    public CharSequence c(CharacterStyle matchStyle) {
        return h.a(i, orEmpty(j), matchStyle);
    }

    @Override
    public String b() {
        return b_3;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        d.a(this, out, flags);
    }

    /** A matched part of a text: offset and length. */
    public static class zza_2 extends com.google.android.gms.common.internal.safeparcel.zza {
        public static final Parcelable.Creator<zza_2> CREATOR = new c();
        final int a;
        final int b_3;
        final int c_3;

        public zza_2(int versionCode, int offset, int length) {
            this.a = versionCode;
            this.b_3 = offset;
            this.c_3 = length;
        }

        public int a() {
            return b_3;
        }

        public int b() {
            return c_3;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            c.a(this, out, flags);
        }
    }
}
