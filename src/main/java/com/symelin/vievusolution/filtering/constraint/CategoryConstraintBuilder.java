/*
 * Configures a ConstraintBuilder for categories and turns every value it receives into a
 * CategoryConstraint, overriding createConstraint so no factory is consulted.
 */
package com.symelin.vievusolution.filtering.constraint;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.Category;

public class CategoryConstraintBuilder extends ConstraintBuilder {

    public CategoryConstraintBuilder() {
        // Uses the constructor with an explicit item id, so constraintFactory stays null.
        super("CategoryIds", R.string.category_constraint, R.drawable.fa_key,
                CategoryFragmentSupplier.getInstance(), R.id.categoryItem);
    }

    protected Constraint<Category> createCategoryConstraint(Category value) {
        return new CategoryConstraint(value);
    }

    @Override
    protected Constraint createConstraint(Object value) {
        return createCategoryConstraint((Category) value);
    }
}
