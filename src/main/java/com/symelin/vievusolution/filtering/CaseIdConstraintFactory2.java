package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.bean.Case;
import com.symelin.vievusolution.filtering.constraint.CaseIdConstraint;

/**
 * Holds no state, so one shared instance serves every caller.
 */
final class CaseIdConstraintFactory2 implements com.a.a.a.d {

    private static final CaseIdConstraintFactory2 INSTANCE = new CaseIdConstraintFactory2();

    private CaseIdConstraintFactory2() {
    }

    public static com.a.a.a.d getInstance() {
        return INSTANCE;
    }

    /**
     * Input must be a Case, or the cast throws ClassCastException.
     */
    @Override
    public Object a(Object value) {
        return new CaseIdConstraint((Case) value);
    }
}
