package com.symelin.vievusolution.details.files;

import java.util.List;

/**
 * Hands a loaded result to the fragment's applyRetentionCategories; anything other than a List
 * fails the cast.
 */
final class FileListConsumer implements com.a.a.a.c {
    private final FileDetailsFragment fragment;

    private FileListConsumer(FileDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static com.a.a.a.c create(FileDetailsFragment fragment) {
        return new FileListConsumer(fragment);
    }

    @Override
    public void a(Object result) {
        fragment.applyRetentionCategories((List) result);
    }
}
