package com.symelin.vievusolution.response.data;

import com.symelin.vievusolution.ptp.PtpUtils;

/**
 *  PTP/IP Start_Data: total length of the data that follows.
 */
public class ValueResponse extends SizedResponse {
    private int totalLength;

    public ValueResponse(int totalLength) {
        super(20, 9);
        this.totalLength = totalLength;
    }

    /**
     *  Received form: transaction id, then the total length (64 bit).
     */
    public ValueResponse(byte[] payload) {
        this((int) PtpUtils.readLong(payload, 4));
        setSequenceNumber(PtpUtils.readInt(payload, 0));
    }

    public int getLength() {
        return totalLength;
    }

    @Override
    public byte[] serialize() {
        byte[] bytes = super.serialize();
        PtpUtils.writeLong(bytes, totalLength, 12);
        return bytes;
    }
}
