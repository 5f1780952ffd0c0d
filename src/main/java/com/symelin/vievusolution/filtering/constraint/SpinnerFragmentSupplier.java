/*
 * Per-use supplier keeping separate array and item resources, handing them to
 * SpinnerConstraintBuilder to build a new spinner fragment on each call.
 */
package com.symelin.vievusolution.filtering.constraint;

import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;

final class SpinnerFragmentSupplier implements ConstraintBuilder.FragmentSupplier {

    private final int arrayRes;
    private final int itemsRes;

    private SpinnerFragmentSupplier(int arrayRes, int itemsRes) {
        this.arrayRes = arrayRes;
        this.itemsRes = itemsRes;
    }

    public static ConstraintBuilder.FragmentSupplier ofValues(int arrayRes, int itemsRes) {
        return new SpinnerFragmentSupplier(arrayRes, itemsRes);
    }

    @Override
    public ConstraintProvider createFragment() {
        // Argument order matters: arrayRes first, itemsRes second, as
        // SpinnerConstraintFragment.newInstance receives them.
        return SpinnerConstraintBuilder.createSpinnerFragment(arrayRes, itemsRes);
    }
}
