package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.bean.DateWrapper;
import com.symelin.vievusolution.filtering.constraint.IncidentDateConstraint;

/**
 * Holds no state, so one shared instance is enough.
 */
final class RecordDateConstraintFactory implements com.a.a.a.d {

    private static final RecordDateConstraintFactory INSTANCE = new RecordDateConstraintFactory();

    private RecordDateConstraintFactory() {
    }

    public static com.a.a.a.d getInstance() {
        return INSTANCE;
    }

    /**
     * Input must be a DateWrapper, or the cast throws ClassCastException.
     */
    @Override
    public Object a(Object value) {
        return new IncidentDateConstraint((DateWrapper) value);
    }
}
