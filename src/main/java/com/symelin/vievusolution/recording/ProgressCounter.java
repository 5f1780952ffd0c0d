package com.symelin.vievusolution.recording;

import com.symelin.vievusolution.util.JsonUtils;

public class ProgressCounter {
    private byte percent;
    private long downloaded = 0;
    private long total = 0;

    public byte getPercent() {
        return percent;
    }

    public void setPercent(byte percent) {
        this.percent = percent;
    }

    public void addDownloaded(long x) {
        downloaded += x;
    }

    public long getTotal() {
        return total;
    }

    public void addTotal(long total) {
        this.total += total;
    }

    public String formatProgress() {
        return String.format("%s / %s", JsonUtils.formatByteCount(downloaded), JsonUtils.formatByteCount(total));
    }

    @Override
    public String toString() {
        return String.format("%d%%, %d / %d", percent, downloaded, total);
    }
}
