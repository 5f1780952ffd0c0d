package com.symelin.vievusolution.util;

/**
 * Reads big-endian (network order) values from byte arrays.
 */
public class ByteUtils {

    private ByteUtils() {
    }

    /**
     * Returns the unsigned 16-bit value at offset.
     */
    public static int readShort(byte[] data, int offset) {
        return ((data[offset] & 0xff) << 8) | (data[offset + 1] & 0xff);
    }

    /**
     * Returns the 32-bit value at offset.
     */
    public static int readInt(byte[] data, int offset) {
        return ((data[offset] & 0xff) << 24) | ((data[offset + 1] & 0xff) << 16)
                | ((data[offset + 2] & 0xff) << 8) | (data[offset + 3] & 0xff);
    }
}
