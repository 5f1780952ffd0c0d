package com.google.android.gms.maps.model;

/**
 * Holds one delegate in a static field shared by every caller.
 */
public final class b {
    private static com.google.android.gms.maps.model.a.b a;

    // Only the first delegate handed in is kept
    public static void a(com.google.android.gms.maps.model.a.b p_delegate) {
        if (a == null) {
            a = com.google.android.gms.common.internal.c.a(p_delegate);
        }
    }
}
