/*
 * Shared supplier behind TagConstraintBuilder that creates a new TagConstraintFragment whenever
 * the builder needs its input provider.
 */
package com.symelin.vievusolution.filtering.constraint;

import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;
import com.symelin.vievusolution.filtering.fragment.TagConstraintFragment;

final class TagFragmentSupplier implements ConstraintBuilder.FragmentSupplier {

    private static final TagFragmentSupplier INSTANCE = new TagFragmentSupplier();

    private TagFragmentSupplier() {
    }

    public static ConstraintBuilder.FragmentSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public ConstraintProvider createFragment() {
        // Fresh on each call; the builder holds it weakly.
        return new TagConstraintFragment();
    }
}
