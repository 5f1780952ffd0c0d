package com.symelin.vievusolution.request;

import com.symelin.vievusolution.ptp.PtpPacket;
import com.symelin.vievusolution.ptp.PtpUtils;

public class BaseRequest extends PtpPacket {

    public BaseRequest(int length, int type) {
        super(length, type);
    }

    /**
     *  Header (length and type, little endian) followed by zeros up to the packet length.
     */
    public byte[] serialize() {
        byte[] bytes = new byte[length];
        PtpUtils.writeInt(bytes, length, 0);
        PtpUtils.writeInt(bytes, type, 4);
        return bytes;
    }
}
