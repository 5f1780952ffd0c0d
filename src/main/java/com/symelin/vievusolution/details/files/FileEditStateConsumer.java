/*
 * Stream Consumer that casts its result to Boolean and forwards it to
 * FileEditFragment.showLocationPicker. It holds no state other than the fragment passed to create.
 */
package com.symelin.vievusolution.details.files;

final class FileEditStateConsumer implements com.annimon.stream.function.Consumer {
    private final FileEditFragment fragment;

    private FileEditStateConsumer(FileEditFragment fragment) {
        this.fragment = fragment;
    }

    public static com.annimon.stream.function.Consumer create(FileEditFragment fragment) {
        return new FileEditStateConsumer(fragment);
    }

    @Override
    public void accept(Object result) {
        fragment.showLocationPicker((Boolean) result);
    }
}
