/*
 * Stateless singleton supplier that FilterBundle gives to the video bundle's file-name filter;
 * each call yields a new SingleTextConstraintProvider.
 */
package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.filtering.constraint.ConstraintBuilder;
import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;
import com.symelin.vievusolution.filtering.fragment.SingleTextConstraintProvider;

final class FileNameFragmentProvider implements ConstraintBuilder.FragmentSupplier {
    private static final FileNameFragmentProvider INSTANCE = new FileNameFragmentProvider();

    private FileNameFragmentProvider() {}

    public static ConstraintBuilder.FragmentSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public ConstraintProvider createFragment() {
        // Same fragment type as the comment supplier; only the builder's "FileName" filter key
        // tells the two apart in the query.
        return new SingleTextConstraintProvider();
    }
}
