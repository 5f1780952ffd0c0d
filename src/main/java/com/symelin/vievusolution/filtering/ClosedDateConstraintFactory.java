package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.bean.DateWrapper;
import com.symelin.vievusolution.filtering.constraint.DateConstraint2;

/**
 * Stateless, so a single shared instance serves all callers.
 */
final class ClosedDateConstraintFactory implements com.annimon.stream.function.Function {

    private static final ClosedDateConstraintFactory INSTANCE = new ClosedDateConstraintFactory();

    private ClosedDateConstraintFactory() {
    }

    public static com.annimon.stream.function.Function getInstance() {
        return INSTANCE;
    }

    /**
     * Input must be a DateWrapper, or the cast throws ClassCastException.
     */
    @Override
    public Object apply(Object value) {
        return new DateConstraint2((DateWrapper) value);
    }
}
