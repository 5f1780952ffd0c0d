/*
 * Stream Consumer that casts its result to Boolean and passes it to
 * FileEditFragment.showCategoryFilter. A result that is not a Boolean throws ClassCastException.
 */
package com.symelin.vievusolution.details.files;

final class FileEditFlagConsumer implements com.annimon.stream.function.Consumer {
    private final FileEditFragment fragment;

    private FileEditFlagConsumer(FileEditFragment fragment) {
        this.fragment = fragment;
    }

    public static com.annimon.stream.function.Consumer create(FileEditFragment fragment) {
        return new FileEditFlagConsumer(fragment);
    }

    @Override
    public void accept(Object result) {
        fragment.showCategoryFilter((Boolean) result);
    }
}
