/*
 * Shared stateless function mapping a CaseStatus to a CaseStatusConstraint keyed by StatusIds,
 * usable as a ConstraintBuilder constraint factory.
 */
package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.bean.CaseStatus;
import com.symelin.vievusolution.filtering.constraint.CaseStatusConstraint;

final class CaseStatusConstraintFactory implements com.annimon.stream.function.Function {

    private static final CaseStatusConstraintFactory INSTANCE = new CaseStatusConstraintFactory();

    private CaseStatusConstraintFactory() {
    }

    public static com.annimon.stream.function.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) {
        // Casts without checking; a non-CaseStatus argument throws ClassCastException.
        return new CaseStatusConstraint((CaseStatus) value);
    }
}
