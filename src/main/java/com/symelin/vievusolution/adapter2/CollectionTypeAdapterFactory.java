package com.symelin.vievusolution.adapter2;

import com.google.a.w;
import com.google.a.x;
import com.symelin.vievusolution.bean.LimitedArrayList;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Hands out adapters for LimitedArrayList and List types and caches one per key. Any other type
 * gets null, so other adapters handle it.
 */
public class CollectionTypeAdapterFactory implements x {

    private HashMap<Type, ListTypeAdapter> listAdapters = new HashMap<>();
    private HashMap<Type, LimitedArrayListTypeAdapter> limitedArrayListAdapters = new HashMap<>();

    @Override
    public <T> w<T> a(com.google.a.f gson, com.google.a.c.a<T> type) {
        // This is an exact class match, so subclasses and other List implementations are not
        // caught here.
        if (type.a() == LimitedArrayList.class) {
            return
                    getOrCreateAdapter(type, limitedArrayListAdapters, LimitedArrayListAdapterFunction.getInstance());
        }
        if (type.a() == List.class) {
            return getOrCreateAdapter(type, listAdapters, ListAdapterFunction.getInstance());
        }
        return null;
    }

    private <T, TUnwrapAdapter extends ListTypeAdapter> w<T> getOrCreateAdapter(com.google.a.c.a<T> type,
                                                                                HashMap<Type, TUnwrapAdapter> select,
                                                                                com.a.a.a.d<com.google.a.c.a<T>, TUnwrapAdapter> valueFactory) {
        // Created on first request for a key and reused afterwards.
        TUnwrapAdapter adapter = select.get(type.b());
        if (adapter == null) {
            adapter = valueFactory.a(type);
            select.put(type.b(), adapter);
        }
        return adapter;
    }

    public static class ListTypeAdapter<T> extends w<T> {
        protected Type elementType;

        public ListTypeAdapter(com.google.a.c.a<T> type) {
            this.elementType = type.b();
        }

        @Override
        public void a(com.google.a.d.c out, T value) {
            GsonProvider.gsonWithAdapters.a(value, elementType, out);
        }

        @Override
        public T b(com.google.a.d.a in) {
            T t = null;
            com.google.a.d.b token = in.f();
            if (token == com.google.a.d.b.BEGIN_OBJECT) {
                // The list is wrapped in an object next to its total count
                in.c();
                while (in.e()) {
                    String name = in.g();
                    if ("TotalItemsCount".equals(name)) {
                        in.n();
                    } else {
                        t = GsonProvider.gsonWithAdapters.a(in, elementType);
                    }
                }
                in.d();
            } else {
                t = GsonProvider.gsonWithAdapters.a(in, elementType);
            }
            return t;
        }
    }


    static LimitedArrayListTypeAdapter createLimitedArrayListAdapter(com.google.a.c.a type) {
        return new LimitedArrayListTypeAdapter(type);
    }

    public static class LimitedArrayListTypeAdapter extends ListTypeAdapter {

        public LimitedArrayListTypeAdapter(com.google.a.c.a type) {
            super(type);
        }

        /**
         * Expects an object. TotalItemsCount sets the limit, and every other member's value is
         * appended, so several list members are concatenated. An empty object gives an empty list.
         */
        public LimitedArrayList<?> readLimitedArrayList(com.google.a.d.a in) {
            LimitedArrayList<Object> list = new LimitedArrayList<>();
            in.c();
            while (in.e()) {
                String name = in.g();
                if ("TotalItemsCount".equals(name)) {
                    list.setLimit(in.m());
                } else {
                    // Each such member must deserialize to a Collection, or the cast throws
                    // ClassCastException.
                    list.addAll((Collection<?>) GsonProvider.gsonWithAdapters.a(in, elementType));
                }
            }
            in.d();
            return list;
        }

        @Override
        public Object b(com.google.a.d.a in) {
            return readLimitedArrayList(in);
        }
    }
}
