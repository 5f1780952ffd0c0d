/*
 * Shared raw Function that TextAdapter's shorter constructors use to turn any item into text with
 * toString(); a null value throws NullPointerException in apply.
 */
package com.symelin.vievusolution.adapter;

import com.annimon.stream.function.Function;

final class ToStringConverter implements Function {
    private static final ToStringConverter instance = new ToStringConverter();

    private ToStringConverter() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object value) {
        return value.toString();
    }
}
