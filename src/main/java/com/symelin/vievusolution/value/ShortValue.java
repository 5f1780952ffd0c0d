/*
 * Fixed 2-byte short value written through PtpUtils.writeShort at the offset; getValue returns the
 * signed short exactly as it was read.
 */
package com.symelin.vievusolution.value;

import com.symelin.vievusolution.ptp.PtpUtils;

public class ShortValue implements Encodable, SizedEncodable {
    private short value;

    public ShortValue(short value) {
        this.value = value;
    }

    @Override
    public int size() {
        return 2;
    }

    @Override
    public byte[] writeTo(byte[] buffer, int offset) {
        return PtpUtils.writeShort(buffer, value, offset);
    }

    public short getValue() {
        return value;
    }
}
