/*
 * Parses a status response and keeps a copy of every buffer byte after the first 6 as the payload.
 */
package com.symelin.vievusolution.packet;

import com.symelin.vievusolution.response2.StatusResponse;

public class PayloadPacket extends StatusResponse {
    private byte[] payload;

    public PayloadPacket(int size, byte[] buffer) {
        super(size, buffer);
        int payloadOffset = 6;
        // For example, a 20-byte buffer gives a 14-byte payload.
        int payloadLength = buffer.length - payloadOffset;
        payload = new byte[payloadLength];
        System.arraycopy(buffer, payloadOffset, payload, 0, payloadLength);
    }
}
