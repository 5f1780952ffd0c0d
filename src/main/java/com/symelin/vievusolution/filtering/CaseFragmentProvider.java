package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.filtering.constraint.ConstraintBuilder;
import com.symelin.vievusolution.filtering.fragment.CaseConstraintFragment;
import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;

/**
 * Used by the transcription bundle's case number filter; the video bundle's case number uses
 * VideoCaseFragmentSupplier.
 */
final class CaseFragmentProvider implements ConstraintBuilder.FragmentSupplier {
    private static final CaseFragmentProvider INSTANCE = new CaseFragmentProvider();

    private CaseFragmentProvider() {}

    public static ConstraintBuilder.FragmentSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public ConstraintProvider createFragment() {
        return new CaseConstraintFragment();
    }
}
