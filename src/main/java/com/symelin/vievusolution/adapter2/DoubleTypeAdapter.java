package com.symelin.vievusolution.adapter2;

import com.google.a.w;

import java.io.IOException;

public class DoubleTypeAdapter extends w<Double> {
    public Double readDouble(com.google.a.d.a in) {
        return in.k();
    }

    /**
     * Passes the toString text: 1.5 gives "1.5" and 1e10 gives "1.0E10". A null value writes
     * nothing at all.
     */
    public void writeDouble(com.google.a.d.c out, Double value) throws IOException {
        if (value != null) {
            out.b(value.toString());
        }
    }

    @Override
    public void a(com.google.a.d.c out, Double value) throws IOException {
        writeDouble(out, value);
    }

    @Override
    public Double b(com.google.a.d.a in) {
        return readDouble(in);
    }
}
