/*
 * Turns a dialog button click into a download request on the case details activity. The file's Uri
 * and name are captured when the listener is built and used when the button is pressed.
 */
package com.symelin.vievusolution.details.cases;

import android.content.DialogInterface;
import android.net.Uri;

import com.symelin.vievusolution.dialog.ButtonDialogFragment;


final class AttachmentDialogListener implements ButtonDialogFragment.ButtonClickListener {
    private final CaseDetailsActivity activity;
    private final Uri uri;
    private final String name;

    private AttachmentDialogListener(CaseDetailsActivity activity,
                                     Uri uri,
                                     String name) {
        this.activity = activity;
        this.uri = uri;
        this.name = name;
    }

    /**
     * Each call returns a new listener, and its activity, uri and name stay fixed for the
     * listener's lifetime.
     */
    public static ButtonDialogFragment.ButtonClickListener create(CaseDetailsActivity activity,
                                                                  Uri uri,
                                                                  String name) {
        return new AttachmentDialogListener(activity, uri, name);
    }

    @Override
    public void onButtonClick(DialogInterface dialog) {
        // The clicked dialog is passed along with the captured values unchanged.
        activity.downloadFileOnConfirm(uri, name, dialog);
    }
}
