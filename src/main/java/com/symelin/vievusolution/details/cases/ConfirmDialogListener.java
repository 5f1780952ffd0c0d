/*
 * Binds one activity, Uri and name into a dialog button listener, so the values are held until the
 * button is pressed.
 */
package com.symelin.vievusolution.details.cases;

import android.content.DialogInterface;
import android.net.Uri;

import com.symelin.vievusolution.dialog.ButtonDialogFragment;


/**
 * Same shape as AttachmentDialogListener: the click calls downloadFileOnConfirm with the
 * captured uri and name.
 */
final class ConfirmDialogListener implements ButtonDialogFragment.ButtonClickListener {
    private final CaseDetailsActivity activity;
    private final Uri uri;
    private final String name;

    private ConfirmDialogListener(CaseDetailsActivity activity,
                                  Uri uri,
                                  String name) {
        this.activity = activity;
        this.uri = uri;
        this.name = name;
    }

    /**
     * Each call builds a new listener, and the captured values are not checked, so a null uri or
     * name reaches the activity as it is.
     */
    public static ButtonDialogFragment.ButtonClickListener create(CaseDetailsActivity activity,
                                                                  Uri uri,
                                                                  String name) {
        return new ConfirmDialogListener(activity, uri, name);
    }

    @Override
    public void onButtonClick(DialogInterface dialog) {
        // The clicked dialog is forwarded as the third argument.
        activity.downloadFileOnConfirm(uri, name, dialog);
    }
}
