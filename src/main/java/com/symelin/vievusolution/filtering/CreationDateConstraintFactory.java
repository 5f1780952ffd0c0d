/*
 * Shared function that wraps a DateWrapper in a CreationDateConstraint, whose key and title follow
 * the wrapper's start-date flag.
 */
package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.bean.DateWrapper;
import com.symelin.vievusolution.filtering.constraint.CreationDateConstraint;

final class CreationDateConstraintFactory implements com.annimon.stream.function.Function {

    private static final CreationDateConstraintFactory INSTANCE = new CreationDateConstraintFactory();

    private CreationDateConstraintFactory() {
    }

    public static com.annimon.stream.function.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) {
        // A null value fails inside the constraint constructor, which calls isStartDate on it.
        return new CreationDateConstraint((DateWrapper) value);
    }
}
