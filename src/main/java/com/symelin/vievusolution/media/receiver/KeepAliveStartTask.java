/*
 * Runnable that holds an RtspClient and calls its keepAlive on each run; instances come only from
 * the static factory.
 */
package com.symelin.vievusolution.media.receiver;

final class KeepAliveStartTask implements Runnable {

    private final RtspClient host;

    private KeepAliveStartTask(RtspClient host) {
        this.host = host;
    }

    public static Runnable create(RtspClient host) {
        return new KeepAliveStartTask(host);
    }

    @Override
    public void run() {
        host.keepAlive();
    }
}
