/*
 * Stream Consumer that casts a delivered result to a raw List and passes it to
 * FileDetailsFragment.applyRetentionCategories. The subclass's override decides the outcome;
 * VideoFileInfoFragment, for instance, ignores the list.
 */
package com.symelin.vievusolution.details.files;

import java.util.List;

final class RetentionCategoriesConsumer implements com.annimon.stream.function.Consumer {
    private final FileDetailsFragment fragment;

    private RetentionCategoriesConsumer(FileDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static com.annimon.stream.function.Consumer create(FileDetailsFragment fragment) {
        return new RetentionCategoriesConsumer(fragment);
    }

    @Override
    public void accept(Object result) {
        fragment.applyRetentionCategories((List) result);
    }
}
