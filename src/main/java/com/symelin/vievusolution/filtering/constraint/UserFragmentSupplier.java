/*
 * Singleton supplier that returns a new UserSearchFragment on every createFragment call. The
 * supplier itself is stateless and shared, so only the fragments it returns carry per-screen
 * state.
 */
package com.symelin.vievusolution.filtering.constraint;

import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;
import com.symelin.vievusolution.filtering.fragment.UserSearchFragment;

final class UserFragmentSupplier implements ConstraintBuilder.FragmentSupplier {

    private static final UserFragmentSupplier INSTANCE = new UserFragmentSupplier();

    private UserFragmentSupplier() {}

    public static ConstraintBuilder.FragmentSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public ConstraintProvider createFragment() {
        return new UserSearchFragment();
    }

}
