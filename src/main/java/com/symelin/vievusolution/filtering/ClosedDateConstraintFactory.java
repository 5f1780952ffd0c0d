package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.bean.DateWrapper;
import com.symelin.vievusolution.filtering.constraint.ClosedDateConstraint;

/**
 * Stateless, so a single shared instance serves all callers.
 */
final class ClosedDateConstraintFactory implements com.a.a.a.d {

    private static final ClosedDateConstraintFactory INSTANCE = new ClosedDateConstraintFactory();

    private ClosedDateConstraintFactory() {
    }

    public static com.a.a.a.d getInstance() {
        return INSTANCE;
    }

    /**
     * Input must be a DateWrapper, or the cast throws ClassCastException.
     */
    @Override
    public Object a(Object value) {
        return new ClosedDateConstraint((DateWrapper) value);
    }
}
