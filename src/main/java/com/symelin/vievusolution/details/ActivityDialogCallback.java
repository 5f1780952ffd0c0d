/*
 * Adapts a dialog button click into a call on the details activity, passing the clicked dialog so
 * the activity decides how to finish.
 */
package com.symelin.vievusolution.details;

import android.content.DialogInterface;

import com.symelin.vievusolution.dialog.ButtonDialogFragment;

final class ActivityDialogCallback implements ButtonDialogFragment.ButtonClickListener {
    private final BaseDetailsActivity activity;

    private ActivityDialogCallback(BaseDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call wraps the given activity in a new listener.
     */
    public static ButtonDialogFragment.ButtonClickListener create(BaseDetailsActivity activity) {
        return new ActivityDialogCallback(activity);
    }

    @Override
    public void onButtonClick(DialogInterface dialogInterface) {
        activity.finishOnDialogBack(dialogInterface);
    }
}
