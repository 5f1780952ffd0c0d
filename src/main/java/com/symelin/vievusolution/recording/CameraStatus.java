/*
 * Collects a camera's battery level and storage totals. Free space and capacity are running sums,
 * so figures from several storages can be added in turn before they are formatted.
 */
package com.symelin.vievusolution.recording;

import com.symelin.vievusolution.util.JsonUtils;

public class CameraStatus {
    private byte batteryLevel;
    /**
     * Both sums start at zero and only grow through the add methods; nothing here resets them.
     */
    private long freeSpace = 0;
    private long capacity = 0;

    public byte getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(byte batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void addFreeSpace(long bytes) {
        freeSpace += bytes;
    }

    public long getCapacity() {
        return capacity;
    }

    public void addCapacity(long capacity) {
        this.capacity += capacity;
    }

    public String formatStorage() {
        return String.format("%s / %s", JsonUtils.formatByteCount(freeSpace), JsonUtils.formatByteCount(capacity));
    }

    @Override
    public String toString() {
        // Prints free space and capacity as raw byte counts, unlike formatStorage, which passes
        // them through JsonUtils.formatByteCount.
        return String.format("%d%%, %d / %d", batteryLevel, freeSpace, capacity);
    }
}
