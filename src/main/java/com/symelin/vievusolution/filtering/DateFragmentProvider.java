/*
 * Stateless singleton supplier that ConstraintBuilder calls to get a DateConstraintFragment;
 * FilterBundle wires it to the video bundle's recording-date filter.
 */
package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.filtering.constraint.ConstraintBuilder;
import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;
import com.symelin.vievusolution.filtering.fragment.DateConstraintFragment;

final class DateFragmentProvider implements ConstraintBuilder.FragmentSupplier {
    private static final DateFragmentProvider INSTANCE = new DateFragmentProvider();

    private DateFragmentProvider() {}

    public static ConstraintBuilder.FragmentSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public ConstraintProvider createFragment() {
        // Each call builds a new fragment, so no fragment instance is shared between calls.
        return new DateConstraintFragment();
    }
}
