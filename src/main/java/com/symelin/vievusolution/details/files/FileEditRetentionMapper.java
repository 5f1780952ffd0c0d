/*
 * Stream Function that maps a RetentionOverrideState to whatever
 * FileEditFragment.getRetentionLabel returns for it, so the label logic stays in the fragment.
 * Input of any other type fails the cast to RetentionOverrideState.
 */
package com.symelin.vievusolution.details.files;

import com.symelin.vievusolution.bean.RetentionOverrideState;

final class FileEditRetentionMapper implements com.annimon.stream.function.Function {
    private final FileEditFragment fragment;

    private FileEditRetentionMapper(FileEditFragment fragment) {
        this.fragment = fragment;
    }

    public static com.annimon.stream.function.Function create(FileEditFragment fragment) {
        return new FileEditRetentionMapper(fragment);
    }

    @Override
    public Object apply(Object input) {
        return fragment.getRetentionLabel((RetentionOverrideState) input);
    }
}
