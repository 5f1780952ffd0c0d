package com.symelin.vievusolution.filtering.fragment;

import com.symelin.vievusolution.bean.Location;

import com.a.a.a.d;

/**
 * Holds no state, so one shared instance serves every adapter.
 */
final class LocationNameFunction implements d {

    private static final LocationNameFunction INSTANCE = new LocationNameFunction();

    private LocationNameFunction() {}

    public static d getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object o) {
        // The input must be a Location, otherwise the cast throws.
        return ((Location) o).getLocationName();
    }

}
