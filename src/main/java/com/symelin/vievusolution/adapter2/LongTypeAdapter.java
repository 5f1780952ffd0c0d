package com.symelin.vievusolution.adapter2;

import com.google.a.w;

import java.io.IOException;

public class LongTypeAdapter extends w<Long> {

    public Long readLong(com.google.a.d.a in) {
        return in.l();
    }

    /**
     * Passes the toString text, for example 9000000000L gives "9000000000". A null value writes
     * nothing.
     */
    public void writeLong(com.google.a.d.c out, Long value) throws IOException {
        if (value != null) {
            out.b(value.toString());
        }

    }

    @Override
    public void a(com.google.a.d.c out, Long value) throws IOException {
        writeLong(out, value);
    }

    @Override
    public Long b(com.google.a.d.a in) {
        return readLong(in);
    }
}
