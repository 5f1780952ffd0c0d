/*
 * Serializes List and LimitedArrayList values through Gson, accepting lists either as bare JSON
 * arrays or wrapped in an object that carries TotalItemsCount. create picks an adapter by exact
 * raw type and caches one adapter per full generic type. Each adapter hands the actual list work
 * to GsonProvider.gsonWithAdapters, which lacks this factory, so the call does not come back here.
 * LimitedArrayList also reads and writes its limit as TotalItemsCount.
 */
package com.symelin.vievusolution.adapter2;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.symelin.vievusolution.bean.LimitedArrayList;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import lombok.SneakyThrows;

public class CollectionTypeAdapterFactory implements TypeAdapterFactory {

    /**
     * Keyed by the full type, so List<String> and List<Integer> get separate adapters.
     */
    private HashMap<Type, ListTypeAdapter> listAdapters = new HashMap<>();
    private HashMap<Type, LimitedArrayListTypeAdapter> limitedArrayListAdapters = new HashMap<>();

    @Override
    public <T> TypeAdapter<T> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> type) {
        // Exact raw-type checks: ArrayList and other subtypes fall through to null, which lets
        // Gson use its own adapters.
        if (type.getRawType() == LimitedArrayList.class) {
            return
                    getOrCreateAdapter(type, limitedArrayListAdapters, LimitedArrayListAdapterFunction.getInstance());
        }
        if (type.getRawType() == List.class) {
            return getOrCreateAdapter(type, listAdapters, ListAdapterFunction.getInstance());
        }
        return null;
    }

    private <T, TUnwrapAdapter extends ListTypeAdapter> TypeAdapter<T> getOrCreateAdapter(com.google.gson.reflect.TypeToken<T> type,
                                                                                HashMap<Type, TUnwrapAdapter> select,
                                                                                com.annimon.stream.function.Function<com.google.gson.reflect.TypeToken<T>, TUnwrapAdapter> valueFactory) {
        // On a miss the adapter is built by the factory function and stored, so later lookups for
        // the same type return the same instance.
        TUnwrapAdapter adapter = select.get(type.getType());
        if (adapter == null) {
            adapter = valueFactory.apply(type);
            select.put(type.getType(), adapter);
        }
        return adapter;
    }

    public static class ListTypeAdapter<T> extends TypeAdapter<T> {
        protected Type elementType;

        public ListTypeAdapter(com.google.gson.reflect.TypeToken<T> type) {
            // Holds the whole declared type, for example List<Tag>, not the element type, because
            // the delegate Gson needs the full type.
            this.elementType = type.getType();
        }

        @Override
        public void write(com.google.gson.stream.JsonWriter out, T value) {
            GsonProvider.gsonWithAdapters.toJson(value, elementType, out);
        }

        @Override
        public T read(com.google.gson.stream.JsonReader in) throws IOException {
            T t = null;
            com.google.gson.stream.JsonToken token = in.peek();
            // Wrapped form, e.g. {"TotalItemsCount":5,"Items":[...]}: the count is dropped and any
            // other field is parsed as the list, with the last one winning. An object holding only
            // the count yields null.
            if (token == com.google.gson.stream.JsonToken.BEGIN_OBJECT) {
                // The list is wrapped in an object next to its total count
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    if ("TotalItemsCount".equals(name)) {
                        in.skipValue();
                    } else {
                        t = GsonProvider.gsonWithAdapters.fromJson(in, elementType);
                    }
                }
                in.endObject();
            } else {
                // Any other token, such as an array or null, goes straight to the delegate.
                t = GsonProvider.gsonWithAdapters.fromJson(in, elementType);
            }
            return t;
        }
    }


    static LimitedArrayListTypeAdapter createLimitedArrayListAdapter(com.google.gson.reflect.TypeToken type) {
        return new LimitedArrayListTypeAdapter(type);
    }

    public static class LimitedArrayListTypeAdapter extends ListTypeAdapter {

        public LimitedArrayListTypeAdapter(com.google.gson.reflect.TypeToken type) {
            super(type);
        }

        /**
         * Requires an object, so a bare array makes beginObject throw. Items from every non-count
         * field are appended to one new list, and setLimit takes the count.
         */
        public LimitedArrayList<?> readLimitedArrayList(com.google.gson.stream.JsonReader in) throws IOException {
            LimitedArrayList<Object> list = new LimitedArrayList<>();
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                if ("TotalItemsCount".equals(name)) {
                    list.setLimit(in.nextInt());
                } else {
                    // The delegate returns a collection of the declared type; it is cast to
                    // Collection only so its elements can be copied.
                    list.addAll((Collection<?>) GsonProvider.gsonWithAdapters.fromJson(in, elementType));
                }
            }
            in.endObject();
            return list;
        }

        /**
         * Writes the object that readLimitedArrayList expects: the limit as TotalItemsCount beside
         * the items.
         */
        @Override
        @SneakyThrows
        public void write(com.google.gson.stream.JsonWriter out, Object value) {
            out.beginObject().name("TotalItemsCount").value(((LimitedArrayList<?>) value).getLimit());
            out.name("Items");
            // The parent writes the whole list as the value of Items.
            super.write(out, value);
            out.endObject();
        }

        @Override
        public Object read(com.google.gson.stream.JsonReader in) throws IOException {
            return readLimitedArrayList(in);
        }
    }
}
