// Stand-in for the Play services Preconditions helper.
package com.google.android.gms.common.internal;

import android.os.Looper;

public final class c {
    public static <T> T a(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static <T> T a(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static void b(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void b(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void b(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
