package com.symelin.vievusolution.adapter2;

import com.google.a.w;

import java.io.IOException;

public class IntegerTypeAdapter extends w<Integer> {
    public Integer readInteger(com.google.a.d.a in) {
        return in.m();
    }

    /**
     * Passes the toString text, for example -42 gives "-42". A null value writes nothing at all.
     */
    public void writeInteger(com.google.a.d.c out, Integer value) throws IOException {
        if (value != null) {
            out.b(value.toString());
        }
    }

    @Override
    public void a(com.google.a.d.c out, Integer value) throws IOException {
        writeInteger(out, value);
    }

    @Override
    public Integer b(com.google.a.d.a in) {
        return readInteger(in);
    }
}
