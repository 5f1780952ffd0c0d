/*
 * Constraint on an IntWrapper whose label is the wrapper's readable value and whose subtitle is
 * its raw value, created by SpinnerConstraintBuilder.
 */
package com.symelin.vievusolution.filtering.constraint;

import com.symelin.vievusolution.bean.IntWrapper;

public class IntConstraint extends Constraint<IntWrapper> {
    public IntConstraint(int itemId, String filterKey, IntWrapper value, int titleResId) {
        super(itemId, filterKey, value, titleResId);
    }

    @Override
    public String getLabel() {
        return value.getReadableValue();
    }

    @Override
    public String getSubtitle() {
        // Example: a wrapper holding 3 gives subtitle "3".
        return String.valueOf(value.getValue());
    }
}
