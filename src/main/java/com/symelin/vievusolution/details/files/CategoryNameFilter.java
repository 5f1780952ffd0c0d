package com.symelin.vievusolution.details.files;

import com.symelin.vievusolution.bean.Category;

/**
 * Works like CategoryIdFilter but matches by name through matchesCategoryName; the name is fixed
 * at creation.
 */
final class CategoryNameFilter implements com.a.a.a.e {
    private final String categoryName;

    private CategoryNameFilter(String categoryName) {
        this.categoryName = categoryName;
    }

    public static com.a.a.a.e create(String categoryName) {
        return new CategoryNameFilter(categoryName);
    }

    @Override
    public boolean a(Object input) {
        return FileEditFragment.matchesCategoryName(categoryName, (Category) input);
    }
}
