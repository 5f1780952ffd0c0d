/*
 * Singleton function mapping a Constraint to its filter key; FilterActivity groups constraints by
 * this key to build one query parameter per key.
 */
package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.filtering.constraint.Constraint;

final class FilterValueFunction implements com.annimon.stream.function.Function {
    private static final FilterValueFunction INSTANCE = new FilterValueFunction();
    private FilterValueFunction() {}
    public static com.annimon.stream.function.Function getInstance() {
        return INSTANCE;
    }
    @Override
    public Object apply(Object o) {
        return ((Constraint) o).getFilterKey();
    }
}
