/*
 * Receives a value from a constraint provider and gives it to the edit fragment as a list.
 */
package com.symelin.vievusolution.details;

import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;

import java.util.List;

final class EditFragmentListListener implements ConstraintProvider.ValueListener {
    private final BaseEditFragment fragment;

    private EditFragmentListListener(BaseEditFragment fragment) {
        this.fragment = fragment;
    }

    public static ConstraintProvider.ValueListener create(BaseEditFragment fragment) {
        return new EditFragmentListListener(fragment);
    }

    @Override
    public void onValue(Object value) {
        // The raw cast means a value that is not a list throws ClassCastException here.
        fragment.applyList((List) value);
    }
}
