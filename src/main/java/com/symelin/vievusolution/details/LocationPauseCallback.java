package com.symelin.vievusolution.details;

import com.symelin.vievusolution.details.location.LocationFragment;

/**
 * Stateless callback, shared as one instance, that makes a LocationFragment show its location
 * error.
 */
final class LocationPauseCallback implements com.a.a.a.c {
    private static final LocationPauseCallback INSTANCE = new LocationPauseCallback();

    private LocationPauseCallback() {
    }

    public static com.a.a.a.c instance() {
        return INSTANCE;
    }

    @Override
    public void a(Object fragment) {
        ((LocationFragment) fragment).showLocationError();
    }
}
