/*
 * Turns a stored category id into a stream Predicate. Its test casts each element to Category and
 * returns FileEditFragment.matchesCategoryId for that id, so an element that is not a Category
 * throws ClassCastException.
 */
package com.symelin.vievusolution.details.files;

import com.symelin.vievusolution.bean.Category;

final class CategoryIdFilter implements com.annimon.stream.function.Predicate {
    private final int categoryId;

    private CategoryIdFilter(int categoryId) {
        this.categoryId = categoryId;
    }

    public static com.annimon.stream.function.Predicate create(int categoryId) {
        return new CategoryIdFilter(categoryId);
    }

    @Override
    public boolean test(Object input) {
        return FileEditFragment.matchesCategoryId(categoryId, (Category) input);
    }
}
