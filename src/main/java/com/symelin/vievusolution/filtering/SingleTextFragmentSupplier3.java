package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.filtering.constraint.ConstraintBuilder;
import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;
import com.symelin.vievusolution.filtering.fragment.SingleTextConstraintProvider;

/**
 * Holds no state, so one shared instance is enough.
 */
final class SingleTextFragmentSupplier3 implements ConstraintBuilder.FragmentSupplier {

    private static final SingleTextFragmentSupplier3 INSTANCE = new SingleTextFragmentSupplier3();

    private SingleTextFragmentSupplier3() {
    }

    public static ConstraintBuilder.FragmentSupplier getInstance() {
        return INSTANCE;
    }

    /**
     * Each call returns a new fragment, never a previously made one.
     */
    @Override
    public ConstraintProvider createFragment() {
        return new SingleTextConstraintProvider();
    }
}
