/*
 * Stream Consumer that casts a delivered result to a raw List and hands it to
 * FileEditFragment.populateCategories. Only the List type is checked here, not the type of the
 * elements.
 */
package com.symelin.vievusolution.details.files;

import java.util.List;

final class FileEditCollectionConsumer implements com.annimon.stream.function.Consumer {
    private final FileEditFragment fragment;

    private FileEditCollectionConsumer(FileEditFragment fragment) {
        this.fragment = fragment;
    }

    public static com.annimon.stream.function.Consumer create(FileEditFragment fragment) {
        return new FileEditCollectionConsumer(fragment);
    }

    @Override
    public void accept(Object result) {
        fragment.populateCategories((List) result);
    }
}
