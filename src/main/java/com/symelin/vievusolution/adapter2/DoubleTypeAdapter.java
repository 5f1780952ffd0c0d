/*
 * Reads a JSON number into a Double and writes a Double as a JSON string; the adapter itself
 * writes nothing for null.
 */
package com.symelin.vievusolution.adapter2;

import com.google.gson.TypeAdapter;

import java.io.IOException;

public class DoubleTypeAdapter extends TypeAdapter<Double> {
    public Double readDouble(com.google.gson.stream.JsonReader in) throws IOException {
        return in.nextDouble();
    }

    public void writeDouble(com.google.gson.stream.JsonWriter out, Double value) throws IOException {
        if (value != null) {
            // toString emits a quoted value such as "1.5"; nextDouble also accepts quoted numbers,
            // so the value reads back.
            out.value(value.toString());
        }
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter out, Double value) throws IOException {
        writeDouble(out, value);
    }

    @Override
    public Double read(com.google.gson.stream.JsonReader in) throws IOException {
        return readDouble(in);
    }
}
