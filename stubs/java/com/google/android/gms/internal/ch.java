// Stand-in for a Play services nano-proto message holding repeated strings (field 1), ints
// (field 2) and byte strings (field 3), read from the protobuf wire format.
package com.google.android.gms.internal;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class ch {
    public String[] a;
    public int[] b;
    public byte[][] c;

    public static ch a(byte[] data) throws cp {
        List<String> strings = new ArrayList<>();
        List<Integer> ints = new ArrayList<>();
        List<byte[]> bytes = new ArrayList<>();
        int[] position = {0};
        while (position[0] < data.length) {
            long tag = varint(data, position);
            int field = (int) (tag >>> 3);
            int wireType = (int) (tag & 7);
            if (wireType == 0) {
                long value = varint(data, position);
                if (field == 2) ints.add((int) value);
            } else if (wireType == 2) {
                int length = (int) varint(data, position);
                if (length < 0 || position[0] + length > data.length) throw new cp("Truncated message");
                byte[] chunk = java.util.Arrays.copyOfRange(data, position[0], position[0] + length);
                position[0] += length;
                if (field == 1) strings.add(new String(chunk, StandardCharsets.UTF_8));
                else if (field == 3) bytes.add(chunk);
                else if (field == 2) {
                    int[] inner = {0};
                    while (inner[0] < chunk.length) ints.add((int) varint(chunk, inner));
                }
            } else {
                // Play services nano messages skip unknown fields of other wire types; this stub
                // throws instead.
                throw new cp("Unsupported wire type " + wireType);
            }
        }
        ch message = new ch();
        // Absent repeated fields stay null here, whereas generated nano messages hold empty
        // arrays.
        message.a = strings.isEmpty() ? null : strings.toArray(new String[0]);
        if (!ints.isEmpty()) {
            message.b = new int[ints.size()];
            for (int index = 0; index < ints.size(); index++) message.b[index] = ints.get(index);
        }
        message.c = bytes.isEmpty() ? null : bytes.toArray(new byte[0][]);
        return message;
    }

    private static long varint(byte[] data, int[] position) throws cp {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (position[0] >= data.length) throw new cp("Truncated varint");
            byte next = data[position[0]++];
            value |= (long) (next & 0x7f) << shift;
            if ((next & 0x80) == 0) return value;
        }
        throw new cp("Malformed varint");
    }
}
