package com.symelin.vievusolution.media;

/**
 * When posted, runs MediaControlsFragment.hideOverlayOffscreen for the captured fragment.
 */
final class ControlsAccessRunnable implements Runnable {

    private final MediaControlsFragment fragment;

    private ControlsAccessRunnable(MediaControlsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable of(MediaControlsFragment fragment) {
        return new ControlsAccessRunnable(fragment);
    }

    @Override
    public void run() {
        this.fragment.hideOverlayOffscreen();
    }
}
