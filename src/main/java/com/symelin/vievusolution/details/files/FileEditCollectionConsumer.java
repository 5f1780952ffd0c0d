package com.symelin.vievusolution.details.files;

import java.util.List;

/**
 * Passes a loaded List to populateCategories; any other result type fails the cast.
 */
final class FileEditCollectionConsumer implements com.a.a.a.c {
    private final FileEditFragment fragment;

    private FileEditCollectionConsumer(FileEditFragment fragment) {
        this.fragment = fragment;
    }

    public static com.a.a.a.c create(FileEditFragment fragment) {
        return new FileEditCollectionConsumer(fragment);
    }

    @Override
    public void a(Object result) {
        fragment.populateCategories((List) result);
    }
}
