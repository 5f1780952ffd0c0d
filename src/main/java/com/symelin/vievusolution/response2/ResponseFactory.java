/*
 * Maps each received packet type to its class. Types 10 and 12 share one parser that keeps the
 * type, and any unknown type becomes a bare packet holding only length and type, with its payload
 * dropped.
 */
package com.symelin.vievusolution.response2;

import com.symelin.vievusolution.packet.PayloadPacket;
import com.symelin.vievusolution.packet.SmallPacket;
import com.symelin.vievusolution.ptp.PtpPacket;
import com.symelin.vievusolution.response.data.RawResponse;
import com.symelin.vievusolution.response.data.ValueResponse;

/**
 *  Builds a packet object from a received header and payload, by packet type.
 */
public class ResponseFactory {

    public PtpPacket create(int length, int type, byte[] data) {
        switch (type) {
            case 2:
                return new SessionResponse(length, data);
            case 4:
                // Type 4 ignores both the length and the payload.
                return new SmallPacket();
            case 7:
                return new StatusResponse(length, data);
            case 8:
                return new PayloadPacket(length, data);
            case 9:
                return new ValueResponse(data);
            case 10:
            case 12:
                return RawResponse.parse(type, data);
        }
        return new PtpPacket(length, type);
    }
}
