/*
 * Tracks the bytes moved for one transfer, identified by id, against a fixed total, with a
 * finished flag.
 */
package com.symelin.vievusolution.response;

public class TransferProgress {
    private int id;
    private long transferred;
    private long total;
    private boolean finished;

    public TransferProgress(int id, long total) {
        this.id = id;
        this.total = total;
        this.transferred = 0L;
    }

    public int getId() {
        return id;
    }

    public void addTransferred(long bytes) {
        transferred += bytes;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public long getTransferred() {
        return transferred;
    }

    public long getTotal() {
        return total;
    }

    /**
     * Truncates toward zero: 512 of 2048 bytes gives 25. A total of 0 gives Infinity or NaN, which
     * the int cast turns into Integer.MAX_VALUE or 0.
     */
    public int getPercent() {
        return (int) ((double) transferred / total * 100.0);
    }

    public boolean isFinished() {
        return finished;
    }
}
