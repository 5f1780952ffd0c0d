package com.symelin.vievusolution.details.files;

import com.symelin.vievusolution.bean.Category;

/**
 * Holds no state, so one shared instance serves every caller; maps a Category to its name.
 */
final class CategoryNameMapper implements com.a.a.a.d {
    private static final CategoryNameMapper INSTANCE = new CategoryNameMapper();

    private CategoryNameMapper() {}

    public static com.a.a.a.d getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object item) {
        return ((Category) item).getCategoryName();
    }
}
