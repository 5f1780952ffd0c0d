/*
 * Adapts one fragment call to Runnable so it can be posted and run later; the fragment stays
 * strongly referenced until the runnable itself is dropped.
 */
package com.symelin.vievusolution.media;

/**
 * When posted, runs MediaControlsFragment.hideOverlayOffscreen for the captured fragment.
 */
final class HideOverlayRunnable implements Runnable {

    private final MediaControlsFragment fragment;

    private HideOverlayRunnable(MediaControlsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call makes a new instance; none are cached or shared.
     */
    public static Runnable of(MediaControlsFragment fragment) {
        return new HideOverlayRunnable(fragment);
    }

    @Override
    public void run() {
        this.fragment.hideOverlayOffscreen();
    }
}
