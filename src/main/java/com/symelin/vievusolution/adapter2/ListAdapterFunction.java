/*
 * Single shared function that builds a new ListTypeAdapter for a type token; the factory calls it
 * only on a cache miss.
 */
package com.symelin.vievusolution.adapter2;

final class ListAdapterFunction implements com.annimon.stream.function.Function<com.google.gson.reflect.TypeToken, CollectionTypeAdapterFactory.ListTypeAdapter> {
    private static final ListAdapterFunction INSTANCE = new ListAdapterFunction();

    private ListAdapterFunction() {
    }

    /**
     * The raw return type lets callers pass it as a generically typed Function.
     */
    public static com.annimon.stream.function.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public CollectionTypeAdapterFactory.ListTypeAdapter apply(com.google.gson.reflect.TypeToken input) {
        return new CollectionTypeAdapterFactory.ListTypeAdapter(input);
    }
}
