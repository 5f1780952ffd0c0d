/*
 * Shared function that builds a RecordDateConstraint from a DateWrapper, choosing RecordDateFrom
 * or RecordDateTo from the wrapper's start-date flag.
 */
package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.bean.DateWrapper;
import com.symelin.vievusolution.filtering.constraint.RecordDateConstraint;

final class RecordDateConstraintFactory implements com.annimon.stream.function.Function {

    private static final RecordDateConstraintFactory INSTANCE = new RecordDateConstraintFactory();

    private RecordDateConstraintFactory() {
    }

    public static com.annimon.stream.function.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) {
        // Unchecked cast: non-DateWrapper input throws ClassCastException.
        return new RecordDateConstraint((DateWrapper) value);
    }
}
