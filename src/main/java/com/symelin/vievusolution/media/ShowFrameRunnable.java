/*
 * Runnable that binds a DirectVideoFragment to one PlaybackProgressEvent and, when run, passes
 * that entry to the fragment's updateProgress.
 */
package com.symelin.vievusolution.media;

import com.symelin.vievusolution.media.receiver.DefaultFrameSink;

final class ShowFrameRunnable implements Runnable {

    private final DirectVideoFragment fragment;
    private final DefaultFrameSink.PlaybackProgressEvent entry;

    private ShowFrameRunnable(DirectVideoFragment fragment, DefaultFrameSink.PlaybackProgressEvent entry) {
        this.fragment = fragment;
        this.entry = entry;
    }

    /**
     * Both fields are final and set per call, so a runnable made for one frame keeps its own entry
     * even after later frames arrive.
     */
    public static Runnable of(DirectVideoFragment fragment, DefaultFrameSink.PlaybackProgressEvent entry) {
        return new ShowFrameRunnable(fragment, entry);
    }

    @Override
    public void run() {
        this.fragment.updateProgress(this.entry);
    }
}
