package com.symelin.vievusolution.details.files;

/**
 * Passes a Boolean result to showCategoryFilter; other result types fail the cast.
 */
final class FileEditFlagConsumer implements com.a.a.a.c {
    private final FileEditFragment fragment;

    private FileEditFlagConsumer(FileEditFragment fragment) {
        this.fragment = fragment;
    }

    public static com.a.a.a.c create(FileEditFragment fragment) {
        return new FileEditFlagConsumer(fragment);
    }

    @Override
    public void a(Object result) {
        fragment.showCategoryFilter((Boolean) result);
    }
}
