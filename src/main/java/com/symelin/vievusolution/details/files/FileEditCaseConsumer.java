/*
 * ValueListener that casts each delivered value to Case and passes it to
 * FileEditFragment.applyCase. It keeps a strong reference to the fragment, and a value of any
 * other type throws ClassCastException.
 */
package com.symelin.vievusolution.details.files;

import com.symelin.vievusolution.bean.Case;
import com.symelin.vievusolution.filtering.fragment.ConstraintProvider.ValueListener;

final class FileEditCaseConsumer implements ValueListener {
    private final FileEditFragment fragment;

    private FileEditCaseConsumer(FileEditFragment fragment) {
        this.fragment = fragment;
    }

    public static ValueListener create(FileEditFragment fragment) {
        return new FileEditCaseConsumer(fragment);
    }

    @Override
    public void onValue(Object value) {
        fragment.applyCase((Case) value);
    }
}
