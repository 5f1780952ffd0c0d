/*
 * Singleton supplier that returns a new SingleTextConstraintProvider whenever ConstraintBuilder
 * must create the input provider for a summary constraint.
 */
package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.filtering.constraint.ConstraintBuilder;
import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;
import com.symelin.vievusolution.filtering.fragment.SingleTextConstraintProvider;

final class SummaryFragmentSupplier implements ConstraintBuilder.FragmentSupplier {

    private static final SummaryFragmentSupplier INSTANCE = new SummaryFragmentSupplier();

    private SummaryFragmentSupplier() {
    }

    public static ConstraintBuilder.FragmentSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public ConstraintProvider createFragment() {
        // Same provider type as the comment, event number and report number suppliers; a new one
        // per call.
        return new SingleTextConstraintProvider();
    }
}
