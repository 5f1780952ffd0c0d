package com.symelin.vievusolution.media;

/**
 * Stateless singleton. Its argument must be an MjpegStreamFragment, otherwise the cast throws.
 */
final class StreamResumeFunction implements com.a.a.a.c {

    private static final StreamResumeFunction INSTANCE = new StreamResumeFunction();

    public static com.a.a.a.c getInstance() {
        return INSTANCE;
    }

    private StreamResumeFunction() {
    }


    @Override
    public void a(Object o) {
        ((MjpegStreamFragment) o).onSurfaceReady();
    }

}
