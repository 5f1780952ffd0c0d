/*
 * Stateless singleton supplier that FilterBundle gives to the video bundle's location filter; each
 * call returns a new LocationSearchFragment.
 */
package com.symelin.vievusolution.filtering;

import com.symelin.vievusolution.filtering.constraint.ConstraintBuilder;
import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;
import com.symelin.vievusolution.filtering.fragment.LocationSearchFragment;

final class LocationFragmentProvider implements ConstraintBuilder.FragmentSupplier {
    private static final LocationFragmentProvider INSTANCE = new LocationFragmentProvider();
    private LocationFragmentProvider() {}
    public static ConstraintBuilder.FragmentSupplier getInstance() {
        return INSTANCE;
    }
    @Override
    public ConstraintProvider createFragment() {
        // No fragment instance is shared between calls.
        return new LocationSearchFragment();
    }
}
