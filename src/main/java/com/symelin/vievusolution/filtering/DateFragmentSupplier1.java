package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.filtering.constraint.ConstraintBuilder;
import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;
import com.symelin.vievusolution.filtering.fragment.DateConstraintFragment;

/**
 * Holds no state, so one shared instance serves all callers.
 */
final class DateFragmentSupplier1 implements ConstraintBuilder.FragmentSupplier {

    private static final DateFragmentSupplier1 INSTANCE = new DateFragmentSupplier1();

    private DateFragmentSupplier1() {
    }

    public static ConstraintBuilder.FragmentSupplier getInstance() {
        return INSTANCE;
    }

    /**
     * Every call builds a new date fragment.
     */
    @Override
    public ConstraintProvider createFragment() {
        return new DateConstraintFragment();
    }
}
