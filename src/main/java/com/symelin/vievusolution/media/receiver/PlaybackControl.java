/*
 * Callbacks a player thread uses to report errors and to wait while paused.
 */
package com.symelin.vievusolution.media.receiver;

import java.util.concurrent.CountDownLatch;

public interface PlaybackControl {

    void reportError(int category, int code);

    boolean isPaused();

    CountDownLatch getResumeLatch();
}
