/*
 * A single shared, stateless stream Function that maps a Category element to its getCategoryName
 * value. getInstance always returns the same object, and input that is not a Category fails the
 * cast.
 */
package com.symelin.vievusolution.details.files;

import com.symelin.vievusolution.bean.Category;

final class CategoryNameMapper implements com.annimon.stream.function.Function {
    private static final CategoryNameMapper INSTANCE = new CategoryNameMapper();

    private CategoryNameMapper() {}

    public static com.annimon.stream.function.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object item) {
        return ((Category) item).getCategoryName();
    }
}
