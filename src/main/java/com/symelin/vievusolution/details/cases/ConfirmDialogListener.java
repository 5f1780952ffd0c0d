package com.symelin.vievusolution.details.cases;

import android.content.DialogInterface;
import android.net.Uri;

import com.symelin.vievusolution.dialog.ButtonDialogFragment;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Same shape as AttachmentDialogListener, but the click is routed through
 * CaseDetailsActivity.access$1100 with the captured uri and name.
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

    public static ButtonDialogFragment.ButtonClickListener create(CaseDetailsActivity activity,
                                                                  Uri uri,
                                                                  String name) {
        return new ConfirmDialogListener(activity, uri, name);
    }

    @Override
    @LambdaForm$Hidden
    public void onButtonClick(DialogInterface dialog) {
        CaseDetailsActivity.access$1100(activity, uri, name, dialog);
    }
}
