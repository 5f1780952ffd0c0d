/*
 * Supplier made per spinner resource that builds a new spinner fragment on each call, using the
 * one resource as both array and items.
 */
package com.symelin.vievusolution.filtering.constraint;

import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;

final class SingleSpinnerFragmentSupplier implements ConstraintBuilder.FragmentSupplier {

    private final int itemsRes;

    private SingleSpinnerFragmentSupplier(int itemsRes) {
        this.itemsRes = itemsRes;
    }

    public static ConstraintBuilder.FragmentSupplier ofValue(int itemsRes) {
        return new SingleSpinnerFragmentSupplier(itemsRes);
    }

    @Override
    public ConstraintProvider createFragment() {
        // Delegates to SpinnerConstraintBuilder, which passes itemsRes for both arguments.
        return SpinnerConstraintBuilder.createSingleSpinnerFragment(itemsRes);
    }
}
