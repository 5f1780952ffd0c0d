// Stand-in for the Play services places callback: hands what a place service answers to the
// pending result of the call.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

public class w {
    private final a autocomplete;
    private final c lookup;

    public w(a pending) {
        this.autocomplete = pending;
        this.lookup = null;
    }

    public w(c pending) {
        this.autocomplete = null;
        this.lookup = pending;
    }

    public void a(b predictions) {
        autocomplete.c(predictions);
    }

    public void a(e places) {
        lookup.c(places);
    }

    /** A call that answers with predictions. */
    public static abstract class a extends com.google.android.gms.common.api.b<b> {
        public a(com.google.android.gms.common.api.a<?> api, com.google.android.gms.common.api.c client) {
            super(api, client);
        }

        @Override
        protected b a(Status status) {
            return new b(status, null);
        }
    }

    /** A call that answers with places. */
    public static abstract class c extends com.google.android.gms.common.api.b<e> {
        public c(com.google.android.gms.common.api.a<?> api, com.google.android.gms.common.api.c client) {
            super(api, client);
        }

        @Override
        protected e a(Status status) {
            return new e(status, null);
        }
    }
}
