/*
 * One shared instance hands ConstraintBuilder a freshly built SingleTextConstraintProvider for
 * entering a video report number.
 */
package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.filtering.constraint.ConstraintBuilder;
import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;
import com.symelin.vievusolution.filtering.fragment.SingleTextConstraintProvider;

final class VideoReportNumberFragmentSupplier implements ConstraintBuilder.FragmentSupplier {

    private static final VideoReportNumberFragmentSupplier INSTANCE = new VideoReportNumberFragmentSupplier();

    private VideoReportNumberFragmentSupplier() {
    }

    public static ConstraintBuilder.FragmentSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public ConstraintProvider createFragment() {
        // Returned without caching; ConstraintBuilder.getFragment calls this again only after its
        // weakly held provider is gone.
        return new SingleTextConstraintProvider();
    }
}
