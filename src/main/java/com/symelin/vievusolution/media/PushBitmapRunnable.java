/*
 * Runnable bound to one DirectVideoFragment that calls pushBitmapToHost on it each time it runs;
 * of builds a new instance per call.
 */
package com.symelin.vievusolution.media;

final class PushBitmapRunnable implements Runnable {

    private final DirectVideoFragment fragment;

    private PushBitmapRunnable(DirectVideoFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable of(DirectVideoFragment fragment) {
        return new PushBitmapRunnable(fragment);
    }

    @Override
    public void run() {
        this.fragment.pushBitmapToHost();
    }
}
