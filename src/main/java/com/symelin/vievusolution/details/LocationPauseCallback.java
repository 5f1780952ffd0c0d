/*
 * Shared stateless consumer that tells a location fragment to show its location error when handed
 * one.
 */
package com.symelin.vievusolution.details;

import com.symelin.vievusolution.details.location.LocationFragment;

final class LocationPauseCallback implements com.annimon.stream.function.Consumer {
    private static final LocationPauseCallback INSTANCE = new LocationPauseCallback();

    private LocationPauseCallback() {
    }

    public static com.annimon.stream.function.Consumer instance() {
        return INSTANCE;
    }

    /**
     * The element must be a LocationFragment, or the cast throws.
     */
    @Override
    public void accept(Object fragment) {
        ((LocationFragment) fragment).showLocationError();
    }
}
