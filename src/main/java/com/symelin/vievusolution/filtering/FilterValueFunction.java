package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.filtering.constraint.Constraint;

/**
 * Grouping key function that maps a Constraint to its filter key.
 */
final class FilterValueFunction implements com.a.a.a.d {
    private static final FilterValueFunction INSTANCE = new FilterValueFunction();
    private FilterValueFunction() {}
    public static com.a.a.a.d getInstance() {
        return INSTANCE;
    }
    @Override
    public Object a(Object o) {
        return ((Constraint) o).getFilterKey();
    }
}
