/*
 * Serializes the initiator name twice: hashed into a name-based UUID and as UTF-16LE text.
 */
package com.symelin.vievusolution.request;

import com.symelin.vievusolution.ptp.PtpUtils;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 *  PTP/IP Init_Command_Request: initiator GUID, friendly name and protocol version.
 */
public class NameRequest extends BaseRequest {
    private String name;

    public NameRequest(String name) {
        // Header 8, GUID 16, two bytes per char, a 2-byte terminator left zero, and a 4-byte
        // version; "cam" gives 8+16+6+2+4 = 36.
        super(8 + 16 + name.length() * 2 + 2 + 4, 1);
        this.name = name;
    }

    @Override
    public byte[] serialize() {
        byte[] bytes = super.serialize();
        UUID guid = UUID.nameUUIDFromBytes(name.getBytes(Charset.forName("UTF-8")));
        PtpUtils.writeLong(bytes, guid.getMostSignificantBits(), 8);
        PtpUtils.writeLong(bytes, guid.getLeastSignificantBits(), 16);
        byte[] text = name.getBytes(Charset.forName("UTF-16LE"));
        System.arraycopy(text, 0, bytes, 24, text.length);
        // The version fills the last four bytes, just after the zero terminator.
        PtpUtils.writeInt(bytes, 0x00010000, length - 4);
        return bytes;
    }
}
