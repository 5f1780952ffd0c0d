package com.symelin.vievusolution.media;

/**
 * When run, calls hideControls on the captured fragment. This is the same action as
 * ControlsRefreshRunnable.
 */
final class ControlsUpdateRunnable implements Runnable {

    private final MediaControlsFragment fragment;

    private ControlsUpdateRunnable(MediaControlsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable of(MediaControlsFragment fragment) {
        return new ControlsUpdateRunnable(fragment);
    }

    @Override
    public void run() {
        this.fragment.hideControls();
    }
}
