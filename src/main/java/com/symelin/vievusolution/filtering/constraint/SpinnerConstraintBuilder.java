/*
 * ConstraintBuilder for spinner-backed integer choices: each constructor picks a single- or
 * two-resource fragment supplier, the static helpers build SpinnerConstraintFragment instances for
 * those suppliers, and each chosen value becomes an IntConstraint carrying this builder's item id,
 * key and label resource.
 */
package com.symelin.vievusolution.filtering.constraint;

import com.symelin.vievusolution.bean.IntWrapper;
import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;
import com.symelin.vievusolution.filtering.fragment.SpinnerConstraintFragment;

public class SpinnerConstraintBuilder extends ConstraintBuilder {

    /**
     * One resource serves as both the spinner array and the item list.
     */
    public SpinnerConstraintBuilder(String filterKey, int itemLabelRes, int iconRes, int spinnerArrayRes, int itemId) {
        super(filterKey, itemLabelRes, iconRes, SingleSpinnerFragmentSupplier.ofValue(spinnerArrayRes), itemId);
    }

    public SpinnerConstraintBuilder(String filterKey, int itemLabelRes, int iconRes, int spinnerArrayRes, int spinnerItemsRes, int itemId) {
        super(filterKey, itemLabelRes, iconRes, SpinnerFragmentSupplier.ofValues(spinnerArrayRes, spinnerItemsRes), itemId);
    }

    static ConstraintProvider createSingleSpinnerFragment(int spinnerItemsRes) {
        return createSpinnerFragment(spinnerItemsRes, spinnerItemsRes);
    }

    static ConstraintProvider createSpinnerFragment(int spinnerArrayRes, int spinnerItemsRes) {
        return SpinnerConstraintFragment.newInstance(spinnerArrayRes, spinnerItemsRes);
    }

    /**
     * The title comes from itemLabelRes, so the menu label and the constraint title share one
     * resource.
     */
    protected Constraint<IntWrapper> createIntConstraint(IntWrapper value) {
        return new IntConstraint(itemId, filterKey, value, itemLabelRes);
    }

    @Override
    protected Constraint createConstraint(Object value) {
        // Overrides the base, so constraintFactory, null for both constructors here, is never
        // consulted.
        return createIntConstraint((IntWrapper) value);
    }
}
