package com.symelin.vievusolution.details.files;

import com.symelin.vievusolution.bean.Category;

/**
 * Keeps the Category items that FileEditFragment.matchesCategoryId accepts for the id captured at
 * creation.
 */
final class CategoryIdFilter implements com.a.a.a.e {
    private final int categoryId;

    private CategoryIdFilter(int categoryId) {
        this.categoryId = categoryId;
    }

    public static com.a.a.a.e create(int categoryId) {
        return new CategoryIdFilter(categoryId);
    }

    @Override
    public boolean a(Object input) {
        return FileEditFragment.matchesCategoryId(categoryId, (Category) input);
    }
}
