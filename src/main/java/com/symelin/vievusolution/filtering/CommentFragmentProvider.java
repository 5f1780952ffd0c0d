package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.filtering.constraint.ConstraintBuilder;
import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;
import com.symelin.vievusolution.filtering.fragment.SingleTextConstraintProvider;

/**
 * Supplies a new SingleTextConstraintProvider for the video bundle's comment filter. The
 * transcription bundle's comment uses CaseCommentFragmentSupplier.
 */
final class CommentFragmentProvider implements ConstraintBuilder.FragmentSupplier {
    private static final CommentFragmentProvider INSTANCE = new CommentFragmentProvider();

    private CommentFragmentProvider() {}

    public static ConstraintBuilder.FragmentSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public ConstraintProvider createFragment() {
        return new SingleTextConstraintProvider();
    }
}
