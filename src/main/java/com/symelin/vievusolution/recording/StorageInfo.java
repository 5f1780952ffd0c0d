/*
 * Decodes a storage dataset from the start of a buffer into fixed fields and two strings; only
 * capacity and free space are exposed.
 */
package com.symelin.vievusolution.recording;

import com.symelin.vievusolution.ptp.PtpUtils;

public class StorageInfo {
    private short storageType;
    private short filesystemType;
    private short accessCapability;
    private long maxCapacity;
    private long freeSpace;
    private int freeSpaceInImages;
    private String storageDescription;
    private String volumeLabel;

    public StorageInfo(byte[] buffer) {
        storageType = PtpUtils.readShort(buffer, 0);
        filesystemType = PtpUtils.readShort(buffer, 2);
        accessCapability = PtpUtils.readShort(buffer, 4);
        // The 64-bit value is read as two halves, high at offset 10 and low at 6; masking the low
        // half keeps its sign from filling the high bits, so a low word of 0xFFFFFFFF stays
        // 4294967295.
        maxCapacity = (long) PtpUtils.readInt(buffer, 10) << 32 | PtpUtils.readInt(buffer, 6) & 0xffffffffL;
        freeSpace = (long) PtpUtils.readInt(buffer, 18) << 32 | PtpUtils.readInt(buffer, 14) & 0xffffffffL;
        freeSpaceInImages = PtpUtils.readInt(buffer, 22);
        int offset = 26;
        storageDescription = PtpUtils.readString(buffer, offset);
        // The label starts right after the encoded description, so its offset depends on
        // getStringSize of the first string.
        volumeLabel = PtpUtils.readString(buffer, offset + PtpUtils.getStringSize(storageDescription));
    }

    public long getMaxCapacity() {
        return maxCapacity;
    }

    public long getFreeSpace() {
        return freeSpace;
    }
}
