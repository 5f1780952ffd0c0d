package com.symelin.vievusolution.adapter2;

import android.graphics.Bitmap;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;

import java.util.Date;

/**
 * All three instances are built with the UPPER_CAMEL_CASE naming constant.
 */
public class GsonProvider {

    public static final com.google.gson.Gson gsonWithAdapters;
    public static final com.google.gson.Gson gsonWithCollectionFactory;
    public static final com.google.gson.Gson gsonWithBoxedAdapters;

    static {
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE);

        gsonWithAdapters = builder
                .registerTypeAdapter(Date.class, new DateTypeAdapter())
                .registerTypeAdapter(Bitmap.class, new BitmapTypeAdapter().nullSafe())
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                        // A field is skipped only when the annotation is present and its serialize() is
                        // false; fields without the annotation are kept.
                        com.google.gson.annotations.Expose expose = fieldAttributes.getAnnotation(com.google.gson.annotations.Expose.class);
                        return expose != null && !expose.serialize();
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> aClass) {
                        // No whole class is excluded.
                        return false;
                    }
                })
                .create();

        // The builder is shared, so this instance also gets the adapters registered above
        gsonWithCollectionFactory = builder
                .registerTypeAdapterFactory(new CollectionTypeAdapterFactory())
                .create();

        // Built from a fresh builder, so it has no Bitmap adapter, no exclusion rule and no
        // collection factory. nullSafe() writes and reads the nulls that these adapters skip.
        gsonWithBoxedAdapters = new com.google.gson.GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).serializeNulls()
                .registerTypeAdapter(Date.class, new DateTypeAdapter())
                .registerTypeAdapter(Integer.class, new IntegerTypeAdapter().nullSafe())
                .registerTypeAdapter(Long.class, new LongTypeAdapter().nullSafe())
                .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter().nullSafe())
                .registerTypeAdapter(Double.class, new DoubleTypeAdapter().nullSafe())
                .create();
    }
}
