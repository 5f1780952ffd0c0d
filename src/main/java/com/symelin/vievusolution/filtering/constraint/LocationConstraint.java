/*
 * Builds a search constraint for a single location under the "LocationIds" key. Matching and the
 * value string both use the location ID, so two locations match only when their IDs are equal,
 * while the location name is what the user sees.
 */
package com.symelin.vievusolution.filtering.constraint;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.Location;

public class LocationConstraint extends ValueConstraint<Location> {

    public LocationConstraint(Location location) {
        super(R.id.locationItem, "LocationIds", location, R.string.location_constraint);
    }

    @Override
    protected boolean matchesValue(Location location) {
        return value.getLocationId() == location.getLocationId();
    }

    @Override
    protected String valueString() {
        return String.valueOf(value.getLocationId());
    }

    @Override
    protected String getDisplayName() {
        return value.getLocationName();
    }
}
