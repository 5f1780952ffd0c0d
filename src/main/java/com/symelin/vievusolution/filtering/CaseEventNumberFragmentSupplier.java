/*
 * Singleton FragmentSupplier whose only job is to hand ConstraintBuilder a new
 * SingleTextConstraintProvider for entering this constraint's value.
 */
package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.filtering.constraint.ConstraintBuilder;
import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;
import com.symelin.vievusolution.filtering.fragment.SingleTextConstraintProvider;

final class CaseEventNumberFragmentSupplier implements ConstraintBuilder.FragmentSupplier {

    private static final CaseEventNumberFragmentSupplier INSTANCE = new CaseEventNumberFragmentSupplier();

    private CaseEventNumberFragmentSupplier() {
    }

    public static ConstraintBuilder.FragmentSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public ConstraintProvider createFragment() {
        // No state is kept here, so every call yields an independent provider; the builder, not
        // this class, decides when to reuse one.
        return new SingleTextConstraintProvider();
    }
}
