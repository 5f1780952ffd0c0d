/*
 * A single stateless instance is shared by every caller; clicking the button closes the dialog the
 * click came from.
 */
package com.symelin.vievusolution.details;

import android.content.DialogInterface;

import com.symelin.vievusolution.dialog.ButtonDialogFragment;

final class DismissDialogListener implements ButtonDialogFragment.ButtonClickListener {
    private static final DismissDialogListener INSTANCE = new DismissDialogListener();

    private DismissDialogListener() {
    }

    public static ButtonDialogFragment.ButtonClickListener instance() {
        return INSTANCE;
    }

    @Override
    public void onButtonClick(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
