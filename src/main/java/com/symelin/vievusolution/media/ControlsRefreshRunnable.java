package com.symelin.vievusolution.media;

/**
 * When run, calls hideControls on the captured fragment. This is the same action as
 * ControlsUpdateRunnable.
 */
final class ControlsRefreshRunnable implements Runnable {

    private final MediaControlsFragment fragment;

    private ControlsRefreshRunnable(MediaControlsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable of(MediaControlsFragment fragment) {
        return new ControlsRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        this.fragment.hideControls();
    }
}
