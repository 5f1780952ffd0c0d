/*
 * Holds one chunk of data with its transaction id; parse builds it from received bytes, and
 * serialize rebuilds the wire form with a 12-byte header in front of the data.
 */
package com.symelin.vievusolution.response.data;

import com.symelin.vievusolution.ptp.PtpUtils;

import java.io.IOException;
import java.io.OutputStream;

/**
 *  PTP/IP Data (10) or End_Data (12): transaction id followed by a part of the data.
 */
public class RawResponse extends SizedResponse {
    private byte[] data;

    public RawResponse(byte[] data) {
        // Without an explicit type the packet is End_Data (12).
        this(12, data);
    }

    public RawResponse(int type, byte[] data) {
        super(12 + data.length, type);
        this.data = data;
    }

    /**
     *  Received form: the payload without its leading transaction id.
     */
    public static RawResponse parse(int type, byte[] payload) {
        // The payload needs at least four bytes; a shorter one makes the array size negative and
        // throws NegativeArraySizeException.
        byte[] data = new byte[payload.length - 4];
        System.arraycopy(payload, 4, data, 0, data.length);
        RawResponse response = new RawResponse(type, data);
        response.setSequenceNumber(PtpUtils.readInt(payload, 0));
        return response;
    }

    /**
     * Size of the chunk alone, without header or transaction id.
     */
    public int getLength() {
        return data.length;
    }

    /**
     * True only for type 12, the final chunk; type 10 returns false.
     */
    public boolean isAck() {
        return type == 12;
    }

    public void copyTo(byte[] buffer, int offset) {
        System.arraycopy(data, 0, buffer, offset, data.length);
    }

    public void writeTo(OutputStream out) throws IOException {
        out.write(data);
    }

    @Override
    public byte[] serialize() {
        byte[] bytes = super.serialize();
        System.arraycopy(data, 0, bytes, 12, data.length);
        return bytes;
    }
}
