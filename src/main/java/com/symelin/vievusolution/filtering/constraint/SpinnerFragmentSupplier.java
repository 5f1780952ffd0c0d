package com.symelin.vievusolution.filtering.constraint;

import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;

/**
 * Keeps the array and item resources separate, passing them on in that order.
 */
final class SpinnerFragmentSupplier implements ConstraintBuilder.FragmentSupplier {

    private final int firstValue;
    private final int secondValue;

    private SpinnerFragmentSupplier(int first, int second) {
        firstValue = first;
        secondValue = second;
    }

    public static ConstraintBuilder.FragmentSupplier ofValues(int first, int second) {
        return new SpinnerFragmentSupplier(first, second);
    }

    /**
     * Builds a new fragment on every call; nothing is cached.
     */
    @Override
    public ConstraintProvider createFragment() {
        return SpinnerConstraintBuilder.createSpinnerFragment(firstValue, secondValue);
    }
}
