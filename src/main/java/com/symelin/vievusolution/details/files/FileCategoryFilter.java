package com.symelin.vievusolution.details.files;

import com.symelin.vievusolution.bean.Category;
import com.symelin.vievusolution.bean.File;

/**
 * Tests each Category against the captured file using FileDetailsFragment.matchesCategory;
 * non-Category items fail the cast.
 */
final class FileCategoryFilter implements com.a.a.a.e {
    private final File file;

    private FileCategoryFilter(File file) {
        this.file = file;
    }

    public static com.a.a.a.e create(File file) {
        return new FileCategoryFilter(file);
    }

    @Override
    public boolean a(Object item) {
        return FileDetailsFragment.matchesCategory(file, (Category) item);
    }
}
