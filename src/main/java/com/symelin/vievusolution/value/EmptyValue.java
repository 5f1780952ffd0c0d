/*
 * Stands for length bytes with no content: size reports them, and writeTo leaves the buffer
 * untouched.
 */
package com.symelin.vievusolution.value;

public class EmptyValue implements Encodable {
    private int length;

    public EmptyValue(int length) {
        this.length = length;
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public byte[] writeTo(byte[] buffer, int offset) {
        return buffer;
    }
}
