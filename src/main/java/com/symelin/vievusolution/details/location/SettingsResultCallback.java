/*
 * Relays a result of type f to the fragment's handleSettingsResult after casting it to
 * LocationSettingsResult; a result of any other runtime type makes the cast throw
 * ClassCastException before the fragment sees it.
 */
package com.symelin.vievusolution.details.location;

import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.g;
import com.google.android.gms.location.LocationSettingsResult;

final class SettingsResultCallback implements g {
    private final LocationFragment fragment;

    private SettingsResultCallback(LocationFragment fragment) {
        this.fragment = fragment;
    }

    public static g create(LocationFragment fragment) {
        return new SettingsResultCallback(fragment);
    }

    @Override
    public void a(f result) {
        fragment.handleSettingsResult((LocationSettingsResult) result);
    }
}
