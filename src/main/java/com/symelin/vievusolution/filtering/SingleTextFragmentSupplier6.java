package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.filtering.constraint.ConstraintBuilder;
import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;
import com.symelin.vievusolution.filtering.fragment.SingleTextConstraintProvider;

/**
 * Stateless singleton; every caller gets the same instance.
 */
final class SingleTextFragmentSupplier6 implements ConstraintBuilder.FragmentSupplier {

    private static final SingleTextFragmentSupplier6 INSTANCE = new SingleTextFragmentSupplier6();

    private SingleTextFragmentSupplier6() {
    }

    public static ConstraintBuilder.FragmentSupplier getInstance() {
        return INSTANCE;
    }

    /**
     * Each call builds a new fragment, never reusing an earlier one.
     */
    @Override
    public ConstraintProvider createFragment() {
        return new SingleTextConstraintProvider();
    }
}
