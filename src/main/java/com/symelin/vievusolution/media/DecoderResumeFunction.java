package com.symelin.vievusolution.media;

/**
 * Stateless singleton. Its argument must be a VideoDecoderFragment, otherwise the cast throws.
 */
final class DecoderResumeFunction implements com.a.a.a.c {

    private static final DecoderResumeFunction INSTANCE = new DecoderResumeFunction();

    public static com.a.a.a.c getInstance() {
        return INSTANCE;
    }

    private DecoderResumeFunction() {
    }


    @Override
    public void a(Object o) {
        ((VideoDecoderFragment) o).onSurfaceReady();
    }
}
