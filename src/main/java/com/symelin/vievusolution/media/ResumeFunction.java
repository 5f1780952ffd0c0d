/*
 * Stateless shared Consumer that casts its argument to DirectVideoFragment and calls
 * onSurfaceReady on it; an argument of another type makes the cast throw ClassCastException.
 */
package com.symelin.vievusolution.media;

final class ResumeFunction implements com.annimon.stream.function.Consumer {

    private static final ResumeFunction INSTANCE = new ResumeFunction();

    public static com.annimon.stream.function.Consumer getInstance() {
        return INSTANCE;
    }

    private ResumeFunction() {
    }

    @Override
    public void accept(Object fragment) {
        ((DirectVideoFragment) fragment).onSurfaceReady();
    }
}
