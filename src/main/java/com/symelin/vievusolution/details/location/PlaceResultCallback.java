/*
 * Result callback that casts each result it receives to the places result type and passes it to
 * LocationFragment.handlePlaceResult. onItemClick registers it for place lookups with a 5-second
 * timeout.
 */
package com.symelin.vievusolution.details.location;

import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.g;

final class PlaceResultCallback implements g {
    private final LocationFragment fragment;

    private PlaceResultCallback(LocationFragment fragment) {
        this.fragment = fragment;
    }

    public static g create(LocationFragment fragment) {
        return new PlaceResultCallback(fragment);
    }

    @Override
    public void a(f result) {
        fragment.handlePlaceResult((com.google.android.gms.location.places.e) result);
    }
}
