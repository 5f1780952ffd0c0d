/*
 * Holds one shared supplier that produces a new SingleTextConstraintProvider whenever
 * ConstraintBuilder must create or recreate its input provider.
 */
package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.filtering.constraint.ConstraintBuilder;
import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;
import com.symelin.vievusolution.filtering.fragment.SingleTextConstraintProvider;

final class CaseReportNumberFragmentSupplier implements ConstraintBuilder.FragmentSupplier {

    private static final CaseReportNumberFragmentSupplier INSTANCE = new CaseReportNumberFragmentSupplier();

    private CaseReportNumberFragmentSupplier() {
    }

    public static ConstraintBuilder.FragmentSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public ConstraintProvider createFragment() {
        // Keeps no reference to what it returns; caching, through a weak reference, happens in
        // ConstraintBuilder.getFragment.
        return new SingleTextConstraintProvider();
    }
}
