/*
 * Routes a view click to the edit fragment's tag-filter opener, passing along the clicked view.
 */
package com.symelin.vievusolution.details;

import android.view.View;

final class EditFragmentClickListener implements View.OnClickListener {
    private final BaseEditFragment fragment;

    private EditFragmentClickListener(BaseEditFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A new wrapper per call; it holds a strong reference to the fragment while registered.
     */
    public static View.OnClickListener create(BaseEditFragment fragment) {
        return new EditFragmentClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.openTagFilter(v);
    }
}
