/*
 * Provides ConstraintBuilder, via one shared instance, with a newly built DateConstraintFragment
 * for choosing an incident date.
 */
package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.filtering.constraint.ConstraintBuilder;
import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;
import com.symelin.vievusolution.filtering.fragment.DateConstraintFragment;

final class IncidentDateFragmentSupplier implements ConstraintBuilder.FragmentSupplier {

    private static final IncidentDateFragmentSupplier INSTANCE = new IncidentDateFragmentSupplier();

    private IncidentDateFragmentSupplier() {
    }

    public static ConstraintBuilder.FragmentSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public ConstraintProvider createFragment() {
        // Nothing is cached here; ConstraintBuilder.getFragment holds the result weakly and calls
        // back only after it has been collected.
        return new DateConstraintFragment();
    }
}
