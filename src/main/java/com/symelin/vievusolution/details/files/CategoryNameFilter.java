/*
 * Wraps a category name in a stream Predicate. Its test casts each element to Category and returns
 * FileEditFragment.matchesCategoryName for that name. Instances come only from create, because the
 * constructor is private.
 */
package com.symelin.vievusolution.details.files;

import com.symelin.vievusolution.bean.Category;

final class CategoryNameFilter implements com.annimon.stream.function.Predicate {
    private final String categoryName;

    private CategoryNameFilter(String categoryName) {
        this.categoryName = categoryName;
    }

    public static com.annimon.stream.function.Predicate create(String categoryName) {
        return new CategoryNameFilter(categoryName);
    }

    @Override
    public boolean test(Object input) {
        return FileEditFragment.matchesCategoryName(categoryName, (Category) input);
    }
}
