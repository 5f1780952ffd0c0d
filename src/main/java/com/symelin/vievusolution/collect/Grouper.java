/*
 * Collector that groups stream elements by a key function and reduces each group with a downstream
 * collector. Accumulation puts each element into a list under its key in a HashMap from
 * HashMapSupplier. The finisher then runs each list through the downstream collector into a new
 * map. Example: grouping ant, bee, ape by first letter with a counting downstream gives a to 2 and
 * b to 1.
 */
package com.symelin.vievusolution.collect;

import com.annimon.stream.Collector;
import com.annimon.stream.Stream;
import com.annimon.stream.function.BiConsumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Supplier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Grouper<TKey, TValue, TResult> implements Collector<TValue,
    Map<TKey, List<TValue>>,
    Map<TKey, TResult>> {

    private Function<TValue, TKey> keyFunction;
    private Collector<TValue, ?, TResult> downstream;

    public Grouper(Function<TValue, TKey> keyFunction, Collector<TValue, ?, TResult> downstream) {
        this.keyFunction = keyFunction;
        this.downstream = downstream;
    }

    final Map groupBy(Map map) {
        // Sized to the number of groups; keys carry over unchanged, and only the lists are
        // replaced by downstream results.
        HashMap result = new HashMap(map.size());
        Stream.of(map.entrySet()).forEach(EntryConsumer.create(this, result));
        return result;
    }

    // Accessors used by the lambda classes of this package.
    static void collectEntry(Grouper grouper, HashMap result, Map.Entry entry) {
        grouper.collectEntry(result, entry);
    }

    static void addToGroup(Grouper grouper, Map map, Object value) {
        grouper.addToGroup(map, value);
    }

    private void collectEntry(HashMap result, Map.Entry<TKey, List<TValue>> entry) {
        result.put(entry.getKey(), Stream.of(entry.getValue()).collect(downstream));
    }

    private void addToGroup(Map map, Object value) {
        // Elements with equal keys share one list, so each group keeps the stream order; HashMap
        // also accepts a null key.
        TKey key = keyFunction.apply((TValue) value);
        List list = (List) map.get(key);
        if (list == null) {
            list = new ArrayList();
            map.put(key, list);
        }
        list.add(value);
    }

    @Override
    public Supplier<Map<TKey, List<TValue>>> supplier() {
        return HashMapSupplier.getInstance();
    }

    @Override
    public BiConsumer<Map<TKey, List<TValue>>, TValue> accumulator() {
        return GroupAccumulator.create(this);
    }

    @Override
    public Function<Map<TKey, List<TValue>>, Map<TKey, TResult>> finisher() {
        return GroupFinisher.create(this);
    }
}
