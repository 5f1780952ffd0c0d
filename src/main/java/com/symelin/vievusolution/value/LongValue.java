/*
 * Fixed 8-byte long value whose writeTo delegates to PtpUtils.writeLong at the offset and returns
 * that call's result.
 */
package com.symelin.vievusolution.value;

import com.symelin.vievusolution.ptp.PtpUtils;

public class LongValue implements Encodable, SizedEncodable {
    private long value;

    public LongValue(long value) {
        this.value = value;
    }

    @Override
    public int size() {
        return 8;
    }

    @Override
    public byte[] writeTo(byte[] buffer, int offset) {
        return PtpUtils.writeLong(buffer, value, offset);
    }
}
