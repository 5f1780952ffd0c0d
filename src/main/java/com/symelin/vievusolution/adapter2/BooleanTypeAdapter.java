package com.symelin.vievusolution.adapter2;

import com.google.a.w;

import java.io.IOException;

public class BooleanTypeAdapter extends w<Boolean> {

    public Boolean readBoolean(com.google.a.d.a in) {
        return in.i();
    }

    /**
     * Passes the toString text, "true" or "false", to out.b. A null value writes nothing at all.
     */
    public void writeBoolean(com.google.a.d.c out, Boolean value) throws IOException {
        if (value != null) {
            out.b(value.toString());
        }
    }

    @Override
    public void a(com.google.a.d.c out, Boolean value) throws IOException {
        writeBoolean(out, value);
    }

    @Override
    public Boolean b(com.google.a.d.a in) {
        return readBoolean(in);
    }
}
