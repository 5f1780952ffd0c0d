/*
 * Singleton function that maps a Constraint to its subtitle; FilterActivity uses it to turn each
 * constraint into one of the comma-joined values under its filter key.
 */
package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.filtering.constraint.Constraint;

final class ConstraintSummaryFunction implements com.annimon.stream.function.Function {
    private static final ConstraintSummaryFunction INSTANCE = new ConstraintSummaryFunction();
    private ConstraintSummaryFunction() {}
    public static com.annimon.stream.function.Function getInstance() {
        return INSTANCE;
    }
    @Override
    public Object apply(Object o) {
        return ((Constraint) o).getSubtitle();
    }
}
