/*
 * Relays action-drawable clicks from an ActionDrawableEditText to the FileEditFragment method of
 * the same name. The clicked field is passed along with each call, so the fragment receives it as
 * the argument, and one listener instance can be attached to several fields.
 */
package com.symelin.vievusolution.details.files;

import com.symelin.vievusolution.ui.ActionDrawableEditText;
import com.symelin.vievusolution.ui.ActionDrawableEditText.OnActionDrawableClickListener;

final class FileEditTextListener implements OnActionDrawableClickListener {
    private final FileEditFragment fragment;

    private FileEditTextListener(FileEditFragment fragment) {
        this.fragment = fragment;
    }

    public static OnActionDrawableClickListener create(FileEditFragment fragment) {
        return new FileEditTextListener(fragment);
    }

    @Override
    public void onActionDrawableClick(ActionDrawableEditText editText) {
        fragment.onActionDrawableClick(editText);
    }
}
