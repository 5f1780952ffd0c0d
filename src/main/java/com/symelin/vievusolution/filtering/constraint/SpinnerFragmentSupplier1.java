package com.symelin.vievusolution.filtering.constraint;

import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;

/**
 * Holds one resource and builds a spinner fragment that uses it for both the array and the items.
 */
final class SpinnerFragmentSupplier1 implements ConstraintBuilder.FragmentSupplier {

    private final int itemValue;

    private SpinnerFragmentSupplier1(int value) {
        itemValue = value;
    }

    public static ConstraintBuilder.FragmentSupplier ofValue(int value) {
        return new SpinnerFragmentSupplier1(value);
    }

    /**
     * Builds a new fragment on every call.
     */
    @Override
    public ConstraintProvider createFragment() {
        return SpinnerConstraintBuilder.createSingleSpinnerFragment(itemValue);
    }
}
