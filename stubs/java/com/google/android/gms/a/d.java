// Stand-in for the Play services ObjectWrapper: wraps and unwraps any object.
package com.google.android.gms.a;

public final class d implements a {
    private final Object wrapped;

    private d(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static a a(Object object) {
        return new d(object);
    }

    public static Object a(a wrapper) {
        return ((d) wrapper).wrapped;
    }
}
