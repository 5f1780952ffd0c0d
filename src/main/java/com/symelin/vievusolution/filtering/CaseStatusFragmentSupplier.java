/*
 * Single shared supplier that builds a new CaseStatusConstraintFragment each time
 * ConstraintBuilder needs the input provider for a case-status constraint.
 */
package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.filtering.constraint.ConstraintBuilder;
import com.symelin.vievusolution.filtering.fragment.CaseStatusConstraintFragment;
import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;

final class CaseStatusFragmentSupplier implements ConstraintBuilder.FragmentSupplier {

    private static final CaseStatusFragmentSupplier INSTANCE = new CaseStatusFragmentSupplier();

    private CaseStatusFragmentSupplier() {
    }

    public static ConstraintBuilder.FragmentSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public ConstraintProvider createFragment() {
        // Returned fresh on every call; the builder then registers itself as its value listener.
        return new CaseStatusConstraintFragment();
    }
}
