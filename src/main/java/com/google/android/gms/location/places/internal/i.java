/*
 * Starts two kinds of requests through a googleApiClient: an autocomplete query with bounds and a
 * filter, and a lookup by place ids. Each method hands the client an anonymous call object. Its b
 * callback casts the connected client to j and forwards the arguments to the matching j method,
 * together with a new w built from the call object itself.
 */
package com.google.android.gms.location.places.internal;

import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Arrays;

public class i implements com.google.android.gms.location.places.c {
    @Override
    public com.google.android.gms.common.api.d<com.google.android.gms.location.places.b> a(com.google.android.gms.common.api.c googleApiClient, String query, final LatLngBounds bounds, final AutocompleteFilter filter) {
        return googleApiClient.a(new com.google.android.gms.location.places.w.a(com.google.android.gms.location.places.k.c, googleApiClient) {
            protected void a(j service) {
                service.a(new com.google.android.gms.location.places.w(this), query, bounds, filter);
            }

            @Override
            protected void b(com.google.android.gms.common.api.a.c client) {
                a((j) client);
            }
        });
    }

    @Override
    public com.google.android.gms.common.api.d<com.google.android.gms.location.places.e> a(com.google.android.gms.common.api.c googleApiClient, final String... placeIds) {
        boolean z = true;
        // z is true only when at least one id is given, and it is passed to c.b before any request
        // is built.
        if (placeIds == null || placeIds.length < 1) {
            z = false;
        }
        com.google.android.gms.common.internal.c.b(z);
        return googleApiClient.a(new com.google.android.gms.location.places.w.c(com.google.android.gms.location.places.k.c, googleApiClient) {
            protected void a(j service) {
                service.a(new com.google.android.gms.location.places.w(this), Arrays.asList(placeIds));
            }

            @Override
            protected void b(com.google.android.gms.common.api.a.c client) {
                a((j) client);
            }
        });
    }
}
