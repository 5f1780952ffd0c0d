package com.symelin.vievusolution.media;

/**
 * When posted, runs the static MediaControlsFragment.updateControls for the captured fragment.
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
        MediaControlsFragment.updateControls(this.fragment);
    }
}
