/*
 * Supplies, through a single shared instance, a new CaseConstraintFragment each time
 * ConstraintBuilder asks for the video-case input provider.
 */
package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.filtering.constraint.ConstraintBuilder;
import com.symelin.vievusolution.filtering.fragment.CaseConstraintFragment;
import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;

final class VideoCaseFragmentSupplier implements ConstraintBuilder.FragmentSupplier {

    private static final VideoCaseFragmentSupplier INSTANCE = new VideoCaseFragmentSupplier();

    private VideoCaseFragmentSupplier() {
    }

    public static ConstraintBuilder.FragmentSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public ConstraintProvider createFragment() {
        // No state is kept; reuse across calls is handled by the builder's weak reference.
        return new CaseConstraintFragment();
    }
}
