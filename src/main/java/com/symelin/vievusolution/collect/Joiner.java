package com.symelin.vievusolution.collect;

import com.a.a.a.a;
import com.a.a.a.d;
import com.a.a.a.f;
import com.a.a.a_2;

/**
 * Each element is written with the prefix in front, so the built text starts with one extra
 * prefix. With prefix ", " and 1, 2 it builds ", 1, 2" and returns "1, 2".
 */
public class Joiner<T> implements a_2<T, StringBuilder, String> {

    private String prefix;
    private d<T, String> converter;

    public Joiner(String prefix, d<T, String> converter) {
        this.prefix = prefix;
        this.converter = converter;
    }

    // Drops the separator written before the first element.
    final String finish(StringBuilder builder) {
        // With no elements the builder is empty, delete stops at its length and the result is "".
        return builder.delete(0, prefix.length()).toString();
    }

    final void accumulate(StringBuilder builder, Object value) {
        builder.append(prefix).append(converter.a((T) value));
    }

    @Override
    public f<StringBuilder> a() {
        return StringBuilderSupplier.getInstance();
    }

    @Override
    public a<StringBuilder, T> b() {
        return JoinAccumulator.create(this);
    }

    @Override
    public d<StringBuilder, String> c() {
        return JoinFinisher.create(this);
    }
}
