package com.symelin.vievusolution.media;

/**
 * When run, calls hideControls on the captured fragment. This is the same action as
 * HideControlsRunnable.
 */
final class HideControlsTask implements Runnable {

    private final MediaControlsFragment fragment;

    private HideControlsTask(MediaControlsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable of(MediaControlsFragment fragment) {
        return new HideControlsTask(fragment);
    }

    @Override
    public void run() {
        this.fragment.hideControls();
    }
}
