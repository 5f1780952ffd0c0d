/*
 * Maps a Location to its location name with one shared stateless instance; LocationSearchFragment
 * hands it to its text adapter to label rows.
 */
package com.symelin.vievusolution.filtering.fragment;

import com.symelin.vievusolution.bean.Location;

import com.annimon.stream.function.Function;

final class LocationNameFunction implements Function {

    private static final LocationNameFunction INSTANCE = new LocationNameFunction();

    private LocationNameFunction() {}

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) {
        // Any argument that is not a Location throws ClassCastException.
        return ((Location) o).getLocationName();
    }

}
