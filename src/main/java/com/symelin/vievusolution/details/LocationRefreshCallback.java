package com.symelin.vievusolution.details;

import com.symelin.vievusolution.details.location.LocationFragment;

/**
 * Stateless callback, shared as one instance, that asks a LocationFragment for location settings.
 */
final class LocationRefreshCallback implements com.a.a.a.c {
    private static final LocationRefreshCallback INSTANCE = new LocationRefreshCallback();

    private LocationRefreshCallback() {
    }

    public static com.a.a.a.c instance() {
        return INSTANCE;
    }

    @Override
    public void a(Object fragment) {
        ((LocationFragment) fragment).requestLocationSettings();
    }
}
