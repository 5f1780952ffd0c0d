/*
 * Reads a JSON number into a Long and writes it as a JSON string, writing nothing for null.
 */
package com.symelin.vievusolution.adapter2;

import com.google.gson.TypeAdapter;

import java.io.IOException;

public class LongTypeAdapter extends TypeAdapter<Long> {

    public Long readLong(com.google.gson.stream.JsonReader in) throws IOException {
        return in.nextLong();
    }

    public void writeLong(com.google.gson.stream.JsonWriter out, Long value) throws IOException {
        if (value != null) {
            // Written quoted, for example "9000000000"; nextLong parses quoted text, so readLong
            // reads it back.
            out.value(value.toString());
        }

    }

    @Override
    public void write(com.google.gson.stream.JsonWriter out, Long value) throws IOException {
        writeLong(out, value);
    }

    @Override
    public Long read(com.google.gson.stream.JsonReader in) throws IOException {
        return readLong(in);
    }
}
