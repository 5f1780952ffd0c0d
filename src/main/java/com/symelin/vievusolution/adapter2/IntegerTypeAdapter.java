/*
 * Reads a JSON number into an Integer and writes it as a JSON string, writing nothing for null.
 */
package com.symelin.vievusolution.adapter2;

import com.google.gson.TypeAdapter;

import java.io.IOException;

public class IntegerTypeAdapter extends TypeAdapter<Integer> {
    public Integer readInteger(com.google.gson.stream.JsonReader in) throws IOException {
        return in.nextInt();
    }

    public void writeInteger(com.google.gson.stream.JsonWriter out, Integer value) throws IOException {
        if (value != null) {
            // A value of 42 is written as "42", and nextInt parses quoted integers, so it reads
            // back. A fraction such as 1.5 makes nextInt throw.
            out.value(value.toString());
        }
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter out, Integer value) throws IOException {
        writeInteger(out, value);
    }

    @Override
    public Integer read(com.google.gson.stream.JsonReader in) throws IOException {
        return readInteger(in);
    }
}
