/*
 * Collector that joins stream elements into one string, converting each with a function and
 * separating them with prefix. Each element is written as prefix followed by its text, and the
 * finisher deletes the first prefix. With prefix ", " and elements 1, 2, 3, the builder holds ",
 * 1, 2, 3" and the result is "1, 2, 3".
 */
package com.symelin.vievusolution.collect;

import com.annimon.stream.Collector;
import com.annimon.stream.function.BiConsumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Supplier;

public class Joiner<T> implements Collector<T, StringBuilder, String> {

    private String prefix;
    private Function<T, String> converter;

    public Joiner(String prefix, Function<T, String> converter) {
        this.prefix = prefix;
        this.converter = converter;
    }

    // Drops the separator written before the first element.
    final String finish(StringBuilder builder) {
        // For an empty stream the builder is empty and delete clamps its end to the length, giving
        // an empty string.
        return builder.delete(0, prefix.length()).toString();
    }

    final void accumulate(StringBuilder builder, Object value) {
        builder.append(prefix).append(converter.apply((T) value));
    }

    @Override
    public Supplier<StringBuilder> supplier() {
        return StringBuilderSupplier.getInstance();
    }

    @Override
    public BiConsumer<StringBuilder, T> accumulator() {
        return JoinAccumulator.create(this);
    }

    @Override
    public Function<StringBuilder, String> finisher() {
        return JoinFinisher.create(this);
    }
}
