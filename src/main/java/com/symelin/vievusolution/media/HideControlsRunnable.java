package com.symelin.vievusolution.media;

/**
 * When run, calls hideControls on the captured fragment. This is the same action as
 * HideControlsTask.
 */
final class HideControlsRunnable implements Runnable {

    private final MediaControlsFragment fragment;

    private HideControlsRunnable(MediaControlsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable of(MediaControlsFragment fragment) {
        return new HideControlsRunnable(fragment);
    }

    @Override
    public void run() {
        this.fragment.hideControls();
    }
}
