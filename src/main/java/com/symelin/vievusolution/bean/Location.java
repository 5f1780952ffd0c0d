package com.symelin.vievusolution.bean;

/**
 * A named place that files can be searched by.
 */
public class Location {

    private int locationId;

    private String locationName;

    public int getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }
}
