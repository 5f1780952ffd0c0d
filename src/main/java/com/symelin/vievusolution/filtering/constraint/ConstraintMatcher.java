/*
 * Predicate adapter that lets Constraint.findMatch filter a stream: each candidate is passed to
 * matches on the stored constraint.
 */
package com.symelin.vievusolution.filtering.constraint;

final class ConstraintMatcher implements com.annimon.stream.function.Predicate {

    private final Constraint constraint;

    private ConstraintMatcher(Constraint constraint) {
        this.constraint = constraint;
    }

    public static com.annimon.stream.function.Predicate create(Constraint constraint) {
        return new ConstraintMatcher(constraint);
    }

    @Override
    public boolean test(Object value) {
        // A non-Constraint element throws ClassCastException.
        return constraint.matches((Constraint) value);
    }
}
