package com.symelin.vievusolution.adapter2;

import com.google.gson.TypeAdapter;

import java.io.IOException;

public class BooleanTypeAdapter extends TypeAdapter<Boolean> {

    public Boolean readBoolean(com.google.gson.stream.JsonReader in) throws IOException {
        return in.nextBoolean();
    }

    /**
     * Writes a JSON true or false, which readBoolean reads back. A null value writes nothing at all.
     */
    public void writeBoolean(com.google.gson.stream.JsonWriter out, Boolean value) throws IOException {
        if (value != null) {
            out.value(value.booleanValue());
        }
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter out, Boolean value) throws IOException {
        writeBoolean(out, value);
    }

    @Override
    public Boolean read(com.google.gson.stream.JsonReader in) throws IOException {
        return readBoolean(in);
    }
}
