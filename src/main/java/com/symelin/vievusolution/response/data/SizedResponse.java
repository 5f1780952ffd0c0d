/*
 * Adds a transaction id at byte 8 to the base header; subclasses write their own fields from byte
 * 12 on.
 */
package com.symelin.vievusolution.response.data;

import com.symelin.vievusolution.ptp.PtpUtils;
import com.symelin.vievusolution.request.BaseRequest;

/**
 *  Data phase packet: header followed by the transaction id.
 */
public abstract class SizedResponse extends BaseRequest {
    protected int sequenceNumber;

    public SizedResponse(int length, int type) {
        super(length, type);
    }

    /**
     * Stays zero unless set, so it must be set before serialize for the real id to appear.
     */
    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    @Override
    public byte[] serialize() {
        byte[] bytes = super.serialize();
        PtpUtils.writeInt(bytes, sequenceNumber, 8);
        return bytes;
    }
}
