/*
 * Single shared function that builds a LimitedArrayListTypeAdapter for a given type token. The
 * factory's cache uses it as its value factory.
 */
package com.symelin.vievusolution.adapter2;

final class LimitedArrayListAdapterFunction implements com.annimon.stream.function.Function<com.google.gson.reflect.TypeToken, CollectionTypeAdapterFactory.LimitedArrayListTypeAdapter> {

    private static final LimitedArrayListAdapterFunction INSTANCE = new LimitedArrayListAdapterFunction();

    private LimitedArrayListAdapterFunction() {
    }

    /**
     * Returned as a raw Function so it can be passed where a generic Function is expected without
     * a cast.
     */
    public static com.annimon.stream.function.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public CollectionTypeAdapterFactory.LimitedArrayListTypeAdapter apply(com.google.gson.reflect.TypeToken input) {
        return CollectionTypeAdapterFactory.createLimitedArrayListAdapter(input);
    }
}
