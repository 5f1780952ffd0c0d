/*
 * Shared supplier, used by CategoryConstraintBuilder, that builds a new CategoryConstraintFragment
 * for each fragment request.
 */
package com.symelin.vievusolution.filtering.constraint;

import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;
import com.symelin.vievusolution.filtering.fragment.CategoryConstraintFragment;

final class CategoryFragmentSupplier implements ConstraintBuilder.FragmentSupplier {

    private static final CategoryFragmentSupplier INSTANCE = new CategoryFragmentSupplier();

    private CategoryFragmentSupplier() {
    }

    public static ConstraintBuilder.FragmentSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public ConstraintProvider createFragment() {
        // ConstraintBuilder registers itself as this fragment's listener right after creation.
        return new CategoryConstraintFragment();
    }
}
