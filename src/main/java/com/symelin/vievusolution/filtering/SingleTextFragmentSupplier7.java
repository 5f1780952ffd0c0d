package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.filtering.constraint.ConstraintBuilder;
import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;
import com.symelin.vievusolution.filtering.fragment.SingleTextConstraintProvider;

/**
 * Holds no state, so one shared instance is enough.
 */
final class SingleTextFragmentSupplier7 implements ConstraintBuilder.FragmentSupplier {

    private static final SingleTextFragmentSupplier7 INSTANCE = new SingleTextFragmentSupplier7();

    private SingleTextFragmentSupplier7() {
    }

    public static ConstraintBuilder.FragmentSupplier getInstance() {
        return INSTANCE;
    }

    /**
     * Always builds a new fragment and never returns an earlier one.
     */
    @Override
    public ConstraintProvider createFragment() {
        return new SingleTextConstraintProvider();
    }
}
