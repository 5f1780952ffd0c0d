// Stand-in for the Play services DataBufferUtils.
package com.google.android.gms.common.data;

import java.util.ArrayList;

public final class c {
    /** freezeAndClose: copies the entries out and releases the buffer. */
    public static <T> ArrayList<T> a(a<T> buffer) {
        ArrayList<T> list = new ArrayList<>(buffer.b());
        for (int index = 0; index < buffer.b(); index++) {
            list.add(buffer.b(index));
        }
        buffer.a_();
        return list;
    }
}
