package com.symelin.vievusolution.collect;

import com.a.a.a.a;
import com.a.a.a.d;
import com.a.a.a.f;
import com.a.a.a_2;
import com.a.a.e;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Values are put into lists keyed by keyFunction, then each list is reduced by downstream. Keying
 * "a", "bb", "c" by length gives {1:[a,c], 2:[bb]} before reduction.
 */
public class Grouper<TKey, TValue, TResult> implements a_2<TValue,
    Map<TKey, List<TValue>>,
    Map<TKey, TResult>> {

    private d<TValue, TKey> keyFunction;
    private a_2<TValue, ?, TResult> downstream;

    public Grouper(d<TValue, TKey> keyFunction, a_2<TValue, ?, TResult> downstream) {
        this.keyFunction = keyFunction;
        this.downstream = downstream;
    }

    /**
     * Finishing step. Each key's list goes through downstream, and the result map is sized to the
     * number of keys.
     */
    final Map groupBy(Map map) {
        HashMap result = new HashMap(map.size());
        e.a(map.entrySet()).a(EntryConsumer.create(this, result));
        return result;
    }

    // Accessors used by the lambda classes of this package.
    static void access$900(Grouper grouper, HashMap result, Map.Entry entry) {
        grouper.collectEntry(result, entry);
    }

    static void access$1000(Grouper grouper, Map map, Object value) {
        grouper.addToGroup(map, value);
    }

    private void collectEntry(HashMap result, Map.Entry<TKey, List<TValue>> entry) {
        result.put(entry.getKey(), e.a(entry.getValue()).a(downstream));
    }

    /**
     * The first value of a key creates its list. Within a group, values keep arrival order.
     */
    private void addToGroup(Map map, Object value) {
        TKey key = keyFunction.a((TValue) value);
        List list = (List) map.get(key);
        if (list == null) {
            list = new ArrayList();
            map.put(key, list);
        }
        list.add(value);
    }

    @Override
    public f<Map<TKey, List<TValue>>> a() {
        return HashMapSupplier.getInstance();
    }

    @Override
    public a<Map<TKey, List<TValue>>, TValue> b() {
        return GroupAccumulator.create(this);
    }

    @Override
    public d<Map<TKey, List<TValue>>, Map<TKey, TResult>> c() {
        return GroupFinisher.create(this);
    }
}
