/*
 * Holds the reference that c.a returns for the given wrapper and hands it back from a().
 */
package com.google.android.gms.maps.model;

import com.google.android.gms.a.a;

public final class a_2 {
    private final a a;

    public a_2(a wrapper) {
        this.a = com.google.android.gms.common.internal.c.a(wrapper);
    }

    public a a() {
        return this.a;
    }
}
