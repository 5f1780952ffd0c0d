package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.bean.CaseStatus;
import com.symelin.vievusolution.filtering.constraint.CaseStatusConstraint;

/**
 * Stateless, so a single shared instance serves all callers.
 */
final class CaseStatusConstraintFactory implements com.a.a.a.d {

    private static final CaseStatusConstraintFactory INSTANCE = new CaseStatusConstraintFactory();

    private CaseStatusConstraintFactory() {
    }

    public static com.a.a.a.d getInstance() {
        return INSTANCE;
    }

    /**
     * Input must be a CaseStatus, or the cast throws ClassCastException.
     */
    @Override
    public Object a(Object value) {
        return new CaseStatusConstraint((CaseStatus) value);
    }
}
