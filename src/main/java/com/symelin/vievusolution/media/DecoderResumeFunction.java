/*
 * Stateless shared Consumer that casts the object it receives to VideoDecoderFragment and calls
 * onSurfaceReady on it; an object of any other type makes the cast throw ClassCastException.
 */
package com.symelin.vievusolution.media;

final class DecoderResumeFunction implements com.annimon.stream.function.Consumer {

    private static final DecoderResumeFunction INSTANCE = new DecoderResumeFunction();

    public static com.annimon.stream.function.Consumer getInstance() {
        return INSTANCE;
    }

    private DecoderResumeFunction() {
    }


    @Override
    public void accept(Object fragment) {
        ((VideoDecoderFragment) fragment).onSurfaceReady();
    }
}
