/*
 * Wraps the delegate behind each camera update that CameraUpdateFactory builds.
 */
package com.google.android.gms.maps;

import com.google.android.gms.a.a;

public final class a_2 {
    private final a a;

    a_2(a delegate) {
        this.a = com.google.android.gms.common.internal.c.a(delegate);
    }

    public a a() {
        return this.a;
    }
}
