package com.symelin.vievusolution.media;

/**
 * Stateless singleton. Its argument must be a DirectVideoFragment, otherwise the cast throws.
 */
final class ResumeFunction implements com.a.a.a.c {

    private static final ResumeFunction INSTANCE = new ResumeFunction();

    public static com.a.a.a.c getInstance() {
        return INSTANCE;
    }

    private ResumeFunction() {
    }

    @Override
    public void a(Object o) {
        ((DirectVideoFragment) o).onSurfaceReady();
    }
}
