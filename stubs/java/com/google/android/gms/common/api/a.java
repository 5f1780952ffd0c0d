// Stand-in for the Play services Api: a named API and the builder of its client.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

public final class a<O> {
    private final String name;
    private final b<?, O> builder;

    public <C extends f> a(String name, b<C, O> builder) {
        this.name = name;
        this.builder = builder;
    }

    public b<?, O> a() {
        return builder;
    }

    public String b() {
        return name;
    }

    /** Builds the client of an Api. */
    public static abstract class b<T extends f, O> {
        public abstract T a(Context context, Looper looper, com.google.android.gms.common.internal.j clientSettings, O options,
                com.google.android.gms.common.api.c.b connectionCallbacks, com.google.android.gms.common.api.c.c_2 connectionFailedListener);
    }

    /** Any client. */
    public interface c {
    }

    /** The client an Api's builder makes. */
    public interface f extends c {
    }
}
