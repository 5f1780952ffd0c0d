/*
 * Dialog button listener that captures a File in addition to the Uri and name, unlike
 * AttachmentDialogListener and ConfirmDialogListener, so that all three reach the activity when
 * the button is pressed.
 */
package com.symelin.vievusolution.details.cases;

import android.content.DialogInterface;
import android.net.Uri;

import com.symelin.vievusolution.dialog.ButtonDialogFragment;

import java.io.File;

final class ExportDialogListener implements ButtonDialogFragment.ButtonClickListener {
    private final CaseDetailsActivity activity;
    /**
     * Set at construction along with the other fields, and the listener never changes them.
     */
    private final File file;
    private final Uri uri;
    private final String name;

    private ExportDialogListener(CaseDetailsActivity activity,
                                 File file,
                                 Uri uri,
                                 String name) {
        this.activity = activity;
        this.file = file;
        this.uri = uri;
        this.name = name;
    }

    /**
     * The arguments come in the order activity, file, uri, name, which matches the order in which
     * deleteAndDownload receives them.
     */
    public static ButtonDialogFragment.ButtonClickListener create(CaseDetailsActivity activity,
                                                                  File file,
                                                                  Uri uri,
                                                                  String name) {
        return new ExportDialogListener(activity, file, uri, name);
    }

    @Override
    public void onButtonClick(DialogInterface dialog) {
        // The captured values and the clicked dialog are passed on through
        // CaseDetailsActivity.deleteAndDownload.
        activity.deleteAndDownload(file, uri, name, dialog);
    }
}
