/*
 * Shared stateless consumer that asks a location fragment to request location settings when handed
 * one.
 */
package com.symelin.vievusolution.details;

import com.symelin.vievusolution.details.location.LocationFragment;

final class LocationRefreshCallback implements com.annimon.stream.function.Consumer {
    private static final LocationRefreshCallback INSTANCE = new LocationRefreshCallback();

    private LocationRefreshCallback() {
    }

    public static com.annimon.stream.function.Consumer instance() {
        return INSTANCE;
    }

    /**
     * Accepts only LocationFragment instances; anything else fails the cast.
     */
    @Override
    public void accept(Object fragment) {
        ((LocationFragment) fragment).requestLocationSettings();
    }
}
