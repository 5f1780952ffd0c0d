/*
 * Category filter constraint keyed CategoryIds, built by CategoryConstraintBuilder; it matches by
 * category id and displays the category name, with the id as subtitle.
 */
package com.symelin.vievusolution.filtering.constraint;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.Category;

public class CategoryConstraint extends ValueConstraint<Category> {
    public CategoryConstraint(Category value) {
        super(R.id.categoryItem, "CategoryIds", value, R.string.category_constraint);
    }

    @Override
    protected boolean matchesValue(Category otherValue) {
        return value.getCategoryId() == otherValue.getCategoryId();
    }

    @Override
    protected String valueString() {
        // Example: a category with id 7 yields subtitle "7".
        return String.valueOf(value.getCategoryId());
    }

    @Override
    protected String getDisplayName() {
        return value.getCategoryName();
    }
}
