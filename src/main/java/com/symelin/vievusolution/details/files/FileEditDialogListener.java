/*
 * ButtonClickListener that passes the clicked dialog to FileEditFragment.openWifiSettings, leaving
 * the handling of that dialog to the method. Because the constructor is private, instances come
 * only from create, and each is bound to one fragment.
 */
package com.symelin.vievusolution.details.files;

import android.content.DialogInterface;

import com.symelin.vievusolution.dialog.ButtonDialogFragment.ButtonClickListener;

final class FileEditDialogListener implements ButtonClickListener {
    private final FileEditFragment fragment;

    private FileEditDialogListener(FileEditFragment fragment) {
        this.fragment = fragment;
    }

    public static ButtonClickListener create(FileEditFragment fragment) {
        return new FileEditDialogListener(fragment);
    }

    @Override
    public void onButtonClick(DialogInterface dialog) {
        fragment.openWifiSettings(dialog);
    }
}
