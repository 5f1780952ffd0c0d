/*
 * Builds a command packet whose length grows with each added parameter; setIndex and addEntry
 * return this for chaining, and serialize lays the fields out after the base header.
 */
package com.symelin.vievusolution.request;

import com.symelin.vievusolution.ptp.PtpUtils;
import com.symelin.vievusolution.value.Encodable;

import java.util.ArrayList;
import java.util.List;

/**
 *  PTP/IP Operation_Request: data phase, operation code, transaction id and parameters.
 */
public class CommandRequest extends BaseRequest {
    private short opcode;
    private int index;
    private List<Encodable> entries = new ArrayList<>();

    public CommandRequest(short opcode) {
        // 18 bytes: 8-byte header, 4-byte phase, 2-byte opcode and 4-byte transaction id.
        super(18, 6);
        this.opcode = opcode;
    }

    public CommandRequest setIndex(int index) {
        this.index = index;
        return this;
    }

    public CommandRequest addEntry(Encodable entry) {
        entries.add(entry);
        // Length must count every entry before serialize, because the base class sizes the array
        // from it.
        length += entry.size();
        return this;
    }

    @Override
    public byte[] serialize() {
        byte[] bytes = super.serialize();
        // The data phase field is always written as 1.
        PtpUtils.writeInt(bytes, 1, 8);
        PtpUtils.writeShort(bytes, opcode, 12);
        PtpUtils.writeInt(bytes, index, 14);
        int offset = 18;
        for (Encodable entry : entries) {
            entry.writeTo(bytes, offset);
            offset += entry.size();
        }
        return bytes;
    }
}
