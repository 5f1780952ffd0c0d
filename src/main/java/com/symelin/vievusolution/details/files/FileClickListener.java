/*
 * Click listener that holds one FileDetailsFragment and one File. On every click it forwards that
 * file and the clicked view to fragment.showLocation. Both are fixed at creation, so each file
 * needs its own listener.
 */
package com.symelin.vievusolution.details.files;

import android.view.View;

import com.symelin.vievusolution.bean.File;

final class FileClickListener implements View.OnClickListener {
    private final FileDetailsFragment fragment;
    private final File file;

    private FileClickListener(FileDetailsFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }

    public static View.OnClickListener create(FileDetailsFragment fragment, File file) {
        return new FileClickListener(fragment, file);
    }

    @Override
    public void onClick(View view) {
        fragment.showLocation(file, view);
    }
}
