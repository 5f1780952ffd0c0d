package com.symelin.vievusolution.response2;

import com.symelin.vievusolution.ptp.PtpDataPacket;
import com.symelin.vievusolution.ptp.PtpUtils;

/**
 *  PTP/IP Operation_Response (and the base of events): code, transaction id, parameters.
 */
public class StatusResponse extends PtpDataPacket {
    private short responseCode;

    public StatusResponse(int size, byte[] payload) {
        super(size, 7);
        responseCode = PtpUtils.readShort(payload, 0);
    }

    public short getResponseCode() {
        return responseCode;
    }
}
