/*
 * Binds one File into a stream Predicate. Its test casts each element to Category and asks
 * FileDetailsFragment.matchesCategory whether that category matches the bound file, so elements of
 * any other type throw ClassCastException.
 */
package com.symelin.vievusolution.details.files;

import com.symelin.vievusolution.bean.Category;
import com.symelin.vievusolution.bean.File;

final class FileCategoryFilter implements com.annimon.stream.function.Predicate {
    private final File file;

    private FileCategoryFilter(File file) {
        this.file = file;
    }

    public static com.annimon.stream.function.Predicate create(File file) {
        return new FileCategoryFilter(file);
    }

    @Override
    public boolean test(Object item) {
        return FileDetailsFragment.matchesCategory(file, (Category) item);
    }
}
