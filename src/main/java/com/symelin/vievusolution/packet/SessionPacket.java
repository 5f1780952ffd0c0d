/*
 * A request built with base arguments 12 and 3 that serializes like its parent, then writes the
 * session id as an int at byte offset 8 of that output.
 */
package com.symelin.vievusolution.packet;

import com.symelin.vievusolution.ptp.PtpUtils;
import com.symelin.vievusolution.request.BaseRequest;

public class SessionPacket extends BaseRequest {
    private int sessionId;

    public SessionPacket(int sessionId) {
        super(12, 3);
        this.sessionId = sessionId;
    }

    @Override
    public byte[] serialize() {
        byte[] bytes = super.serialize();
        PtpUtils.writeInt(bytes, sessionId, 8);
        return bytes;
    }
}
