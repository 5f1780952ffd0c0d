/*
 * Single-byte value taken from one buffer byte; its encoded size is 1, and writeTo stores it
 * unchanged at the offset.
 */
package com.symelin.vievusolution.value;

public class ByteValue implements Encodable, SizedEncodable {
    private byte value;

    public ByteValue(byte value) {
        this.value = value;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public byte[] writeTo(byte[] buffer, int offset) {
        buffer[offset] = value;
        return buffer;
    }

    public byte getValue() {
        return value;
    }
}
