package com.symelin.vievusolution.filtering.constraint;

final class ConstraintMatcher implements com.a.a.a.e {

    private final Constraint constraint;

    private ConstraintMatcher(Constraint constraint) {
        this.constraint = constraint;
    }

    public static com.a.a.a.e create(Constraint constraint) {
        return new ConstraintMatcher(constraint);
    }

    /**
     * Elements that are not Constraints throw ClassCastException; a null element never matches.
     */
    @Override
    public boolean a(Object value) {
        return constraint.matches((Constraint) value);
    }
}
