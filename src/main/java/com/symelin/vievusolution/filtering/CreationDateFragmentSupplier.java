/*
 * One shared supplier giving ConstraintBuilder a new DateConstraintFragment for entering a
 * creation date.
 */
package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.filtering.constraint.ConstraintBuilder;
import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;
import com.symelin.vievusolution.filtering.fragment.DateConstraintFragment;

final class CreationDateFragmentSupplier implements ConstraintBuilder.FragmentSupplier {

    private static final CreationDateFragmentSupplier INSTANCE = new CreationDateFragmentSupplier();

    private CreationDateFragmentSupplier() {
    }

    public static ConstraintBuilder.FragmentSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public ConstraintProvider createFragment() {
        // The same fragment type as the incident and upload date suppliers return; each call makes
        // a new one.
        return new DateConstraintFragment();
    }
}
