package com.symelin.vievusolution.adapter2;

import android.graphics.Bitmap;

import com.google.a.b_2;
import com.google.a.c_2;
import com.google.a.d_2;

import java.util.Date;

/**
 * All three instances are built with the UPPER_CAMEL_CASE naming constant.
 */
public class GsonProvider {

    public static final com.google.a.f gsonWithAdapters;
    public static final com.google.a.f gsonWithCollectionFactory;
    public static final com.google.a.f gsonWithBoxedAdapters;

    static {
        com.google.a.g builder = new com.google.a.g().a(d_2.UPPER_CAMEL_CASE);

        gsonWithAdapters = builder
                .a(Date.class, new DateTypeAdapter())
                .a(Bitmap.class, new BitmapTypeAdapter())
                .a(new b_2() {
                    @Override
                    public boolean a(c_2 fieldAttributes) {
                        // A field is skipped only when the annotation is present and its a() is
                        // false; fields without the annotation are kept.
                        com.google.a.a.a expose = fieldAttributes.a(com.google.a.a.a.class);
                        return expose != null && !expose.a();
                    }

                    @Override
                    public boolean a(Class<?> aClass) {
                        // No whole class is excluded.
                        return false;
                    }
                })
                .b();

        // The builder is shared, so this instance also gets the adapters registered above
        gsonWithCollectionFactory = builder
                .a(new CollectionTypeAdapterFactory())
                .b();

        // Built from a fresh builder, so it has no Bitmap adapter, no exclusion rule and no
        // collection factory.
        gsonWithBoxedAdapters = new com.google.a.g().a(d_2.UPPER_CAMEL_CASE).a()
                .a(Date.class, new DateTypeAdapter())
                .a(Integer.class, new IntegerTypeAdapter())
                .a(Long.class, new LongTypeAdapter())
                .a(Boolean.class, new BooleanTypeAdapter())
                .a(Double.class, new DoubleTypeAdapter())
                .b();
    }
}
