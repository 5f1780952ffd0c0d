package com.symelin.vievusolution.media.receiver;

/**
 * Holds only the client and keeps no state; each run makes the same keepAlive call as
 * KeepAliveStartTask.
 */
final class KeepAliveRepeatTask implements Runnable {

    private final RtspClient host;

    private KeepAliveRepeatTask(RtspClient host) {
        this.host = host;
    }

    /**
     * Returns the Runnable type so callers never depend on this class.
     */
    public static Runnable create(RtspClient host) {
        return new KeepAliveRepeatTask(host);
    }

    @Override
    public void run() {
        host.keepAlive();
    }
}
