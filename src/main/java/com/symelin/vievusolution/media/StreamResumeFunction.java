/*
 * Stateless shared Consumer that casts its argument to MjpegStreamFragment and calls
 * onSurfaceReady on it; an argument of another type makes the cast throw ClassCastException.
 */
package com.symelin.vievusolution.media;

final class StreamResumeFunction implements com.annimon.stream.function.Consumer {

    private static final StreamResumeFunction INSTANCE = new StreamResumeFunction();

    public static com.annimon.stream.function.Consumer getInstance() {
        return INSTANCE;
    }

    private StreamResumeFunction() {
    }


    @Override
    public void accept(Object fragment) {
        ((MjpegStreamFragment) fragment).onSurfaceReady();
    }

}
