/*
 * Takes the session id from the first four payload bytes; the type is fixed to 2 and the rest of
 * the payload is ignored.
 */
package com.symelin.vievusolution.response2;

import com.symelin.vievusolution.ptp.PtpPacket;
import com.symelin.vievusolution.ptp.PtpUtils;

/**
 *  PTP/IP Init_Command_Ack: the connection number comes first.
 */
public class SessionResponse extends PtpPacket {
    private int sessionId;

    public SessionResponse(int length, byte[] payload) {
        super(length, 2);
        sessionId = PtpUtils.readInt(payload, 0);
    }

    public int getSessionId() {
        return sessionId;
    }
}
