package com.symelin.vievusolution.adapter2;

/**
 * Stateless singleton that builds a new LimitedArrayListTypeAdapter per type;
 * CollectionTypeAdapterFactory caches the results.
 */
final class LimitedArrayListAdapterFunction implements com.a.a.a.d<com.google.a.c.a, CollectionTypeAdapterFactory.LimitedArrayListTypeAdapter> {

    private static final LimitedArrayListAdapterFunction INSTANCE = new LimitedArrayListAdapterFunction();

    private LimitedArrayListAdapterFunction() {
    }

    public static com.a.a.a.d getInstance() {
        return INSTANCE;
    }

    @Override
    public CollectionTypeAdapterFactory.LimitedArrayListTypeAdapter a(com.google.a.c.a input) {
        return CollectionTypeAdapterFactory.createLimitedArrayListAdapter(input);
    }
}
