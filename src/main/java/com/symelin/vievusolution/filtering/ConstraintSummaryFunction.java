package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.filtering.constraint.Constraint;

/**
 * Maps a Constraint to its subtitle; these are the values comma-joined per filter key.
 */
final class ConstraintSummaryFunction implements com.a.a.a.d {
    private static final ConstraintSummaryFunction INSTANCE = new ConstraintSummaryFunction();
    private ConstraintSummaryFunction() {}
    public static com.a.a.a.d getInstance() {
        return INSTANCE;
    }
    @Override
    public Object a(Object o) {
        return ((Constraint) o).getSubtitle();
    }
}
