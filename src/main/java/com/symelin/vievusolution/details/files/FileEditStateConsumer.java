package com.symelin.vievusolution.details.files;

/**
 * Passes a Boolean result to showLocationPicker; other result types fail the cast.
 */
final class FileEditStateConsumer implements com.a.a.a.c {
    private final FileEditFragment fragment;

    private FileEditStateConsumer(FileEditFragment fragment) {
        this.fragment = fragment;
    }

    public static com.a.a.a.c create(FileEditFragment fragment) {
        return new FileEditStateConsumer(fragment);
    }

    @Override
    public void a(Object result) {
        fragment.showLocationPicker((Boolean) result);
    }
}
