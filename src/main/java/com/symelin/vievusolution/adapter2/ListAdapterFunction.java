package com.symelin.vievusolution.adapter2;

/**
 * Stateless singleton that builds a new ListTypeAdapter per type; caching is done by
 * CollectionTypeAdapterFactory.
 */
final class ListAdapterFunction implements com.a.a.a.d<com.google.a.c.a, CollectionTypeAdapterFactory.ListTypeAdapter> {
    private static final ListAdapterFunction INSTANCE = new ListAdapterFunction();

    private ListAdapterFunction() {
    }

    public static com.a.a.a.d getInstance() {
        return INSTANCE;
    }

    @Override
    public CollectionTypeAdapterFactory.ListTypeAdapter a(com.google.a.c.a input) {
        return new CollectionTypeAdapterFactory.ListTypeAdapter(input);
    }
}
