/*
 * Length-prefixed byte block. The constructor reads a 4-byte length and copies that many following
 * bytes, and size counts prefix plus data, so 3 data bytes give a size of 7.
 */
package com.symelin.vievusolution.value;

import com.symelin.vievusolution.ptp.PtpUtils;

public class ByteArrayValue implements Encodable {
    private byte[] bytes;

    public ByteArrayValue(byte[] buffer, int offset) {
        int length = PtpUtils.readInt(buffer, offset);
        bytes = new byte[length];
        System.arraycopy(buffer, offset + 4, bytes, 0, length);
    }

    @Override
    public int size() {
        return 4 + bytes.length;
    }

    @Override
    public byte[] writeTo(byte[] buffer, int offset) {
        // Length prefix followed by the raw bytes
        PtpUtils.writeInt(buffer, bytes.length, offset);
        System.arraycopy(bytes, 0, buffer, offset + 4, bytes.length);
        return buffer;
    }
}
