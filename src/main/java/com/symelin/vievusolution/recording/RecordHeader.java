package com.symelin.vievusolution.recording;

import com.symelin.vievusolution.ptp.PtpUtils;

public class RecordHeader {
    private short format;
    private short flags;
    private short version;
    private long startTime;
    private long endTime;
    private int count;
    private String name;
    private String description;

    public RecordHeader(byte[] buffer) {
        format = PtpUtils.readShort(buffer, 0);
        flags = PtpUtils.readShort(buffer, 2);
        version = PtpUtils.readShort(buffer, 4);
        startTime = (long) PtpUtils.readInt(buffer, 10) << 32 | PtpUtils.readInt(buffer, 6) & 0xffffffffL;
        endTime = (long) PtpUtils.readInt(buffer, 18) << 32 | PtpUtils.readInt(buffer, 14) & 0xffffffffL;
        count = PtpUtils.readInt(buffer, 22);
        int offset = 26;
        name = PtpUtils.readString(buffer, offset);
        description = PtpUtils.readString(buffer, offset + PtpUtils.getStringSize(name));
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
