/*
 * Fixed 4-byte int value whose writeTo delegates to PtpUtils.writeInt at the offset and returns
 * that call's result.
 */
package com.symelin.vievusolution.value;

import com.symelin.vievusolution.ptp.PtpUtils;

public class IntValue implements Encodable, SizedEncodable {
    private int value;

    public IntValue(int value) {
        this.value = value;
    }

    @Override
    public int size() {
        return 4;
    }

    @Override
    public byte[] writeTo(byte[] buffer, int offset) {
        return PtpUtils.writeInt(buffer, value, offset);
    }
}
