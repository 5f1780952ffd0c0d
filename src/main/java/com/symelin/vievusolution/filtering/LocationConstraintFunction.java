/*
 * Singleton function that turns a selected Location into a LocationConstraint; FilterBundle passes
 * it to the video bundle's location builder.
 */
package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.bean.Location;
import com.symelin.vievusolution.filtering.constraint.LocationConstraint;

final class LocationConstraintFunction implements com.annimon.stream.function.Function {
    private static final LocationConstraintFunction INSTANCE = new LocationConstraintFunction();
    private LocationConstraintFunction() {}
    public static com.annimon.stream.function.Function getInstance() {
        return INSTANCE;
    }
    @Override
    public Object apply(Object o) {
        // The input must be a Location; the cast throws ClassCastException otherwise.
        return new LocationConstraint((Location) o);
    }
}
