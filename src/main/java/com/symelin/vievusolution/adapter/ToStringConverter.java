package com.symelin.vievusolution.adapter;

import com.a.a.a.d;

final class ToStringConverter implements d {
    private static final ToStringConverter instance = new ToStringConverter();

    private ToStringConverter() {
    }

    public static d getInstance() {
        return instance;
    }

    @Override
    public Object a(Object value) {
        // A null item throws NullPointerException, because toString is called directly.
        return value.toString();
    }
}
