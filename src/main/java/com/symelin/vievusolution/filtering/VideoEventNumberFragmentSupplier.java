/*
 * Shared supplier that returns a new SingleTextConstraintProvider whenever ConstraintBuilder needs
 * input for the video event number constraint.
 */
package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.filtering.constraint.ConstraintBuilder;
import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;
import com.symelin.vievusolution.filtering.fragment.SingleTextConstraintProvider;

final class VideoEventNumberFragmentSupplier implements ConstraintBuilder.FragmentSupplier {

    private static final VideoEventNumberFragmentSupplier INSTANCE = new VideoEventNumberFragmentSupplier();

    private VideoEventNumberFragmentSupplier() {
    }

    public static ConstraintBuilder.FragmentSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public ConstraintProvider createFragment() {
        // Holds no state; each call returns its own provider, and reuse is left to the builder's
        // weak reference.
        return new SingleTextConstraintProvider();
    }
}
