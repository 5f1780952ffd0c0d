package com.symelin.vievusolution.media.receiver;

/**
 * Holds only the client and keeps no state, so each run just calls keepAlive on it and the task
 * can run any number of times.
 */
final class StartTask implements Runnable {

    private final RtspClient host;

    private StartTask(RtspClient host) {
        this.host = host;
    }

    /**
     * Returns the Runnable type so callers never depend on this class.
     */
    public static Runnable create(RtspClient host) {
        return new StartTask(host);
    }

    @Override
    public void run() {
        host.keepAlive();
    }
}
