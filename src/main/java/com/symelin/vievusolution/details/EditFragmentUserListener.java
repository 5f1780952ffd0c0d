/*
 * Receives a chosen value from a constraint provider and passes it to the edit fragment as a user.
 */
package com.symelin.vievusolution.details;

import com.symelin.vievusolution.bean.User;
import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;

final class EditFragmentUserListener implements ConstraintProvider.ValueListener {
    private final BaseEditFragment fragment;

    private EditFragmentUserListener(BaseEditFragment fragment) {
        this.fragment = fragment;
    }

    public static ConstraintProvider.ValueListener create(BaseEditFragment fragment) {
        return new EditFragmentUserListener(fragment);
    }

    @Override
    public void onValue(Object value) {
        // A value that is not a User throws ClassCastException; null passes through the cast
        // unchanged.
        fragment.applyUser((User) value);
    }
}
