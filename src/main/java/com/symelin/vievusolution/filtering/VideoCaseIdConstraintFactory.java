/*
 * Singleton function that wraps a Case in a CaseIdConstraint, the same mapping
 * CaseIdConstraintFactory performs, so both produce the CaseIds key.
 */
package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.bean.Case;
import com.symelin.vievusolution.filtering.constraint.CaseIdConstraint;

final class VideoCaseIdConstraintFactory implements com.annimon.stream.function.Function {

    private static final VideoCaseIdConstraintFactory INSTANCE = new VideoCaseIdConstraintFactory();

    private VideoCaseIdConstraintFactory() {
    }

    public static com.annimon.stream.function.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) {
        // Non-Case arguments throw ClassCastException at the cast.
        return new CaseIdConstraint((Case) value);
    }
}
