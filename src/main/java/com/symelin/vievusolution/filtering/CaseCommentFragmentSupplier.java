/*
 * Gives ConstraintBuilder, through one shared instance, a fresh SingleTextConstraintProvider each
 * time it needs an input provider for this constraint.
 */
package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.filtering.constraint.ConstraintBuilder;
import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;
import com.symelin.vievusolution.filtering.fragment.SingleTextConstraintProvider;

final class CaseCommentFragmentSupplier implements ConstraintBuilder.FragmentSupplier {

    private static final CaseCommentFragmentSupplier INSTANCE = new CaseCommentFragmentSupplier();

    private CaseCommentFragmentSupplier() {
    }

    public static ConstraintBuilder.FragmentSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public ConstraintProvider createFragment() {
        // A new provider is built per call; ConstraintBuilder.getFragment only asks again once its
        // weakly held one is gone.
        return new SingleTextConstraintProvider();
    }
}
