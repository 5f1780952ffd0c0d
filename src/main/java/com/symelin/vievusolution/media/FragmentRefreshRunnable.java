package com.symelin.vievusolution.media;

/**
 * Wraps pushBitmapToHost as a Runnable for posting. It keeps a strong reference to the fragment
 * until it runs.
 */
final class FragmentRefreshRunnable implements Runnable {

    private final DirectVideoFragment fragment;

    private FragmentRefreshRunnable(DirectVideoFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable of(DirectVideoFragment fragment) {
        return new FragmentRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        this.fragment.pushBitmapToHost();
    }
}
