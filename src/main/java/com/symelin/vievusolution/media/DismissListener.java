/*
 * Dialog dismiss listener bound to one LiveViewActivity that forwards each dismissal, with the
 * dismissed dialog, to that activity's onDialogDismissed; of builds a new listener on each call,
 * so no instance is shared between activities.
 */
package com.symelin.vievusolution.media;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener {

    private final LiveViewActivity activity;

    private DismissListener(LiveViewActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener of(LiveViewActivity activity) {
        return new DismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.onDialogDismissed(dialogInterface);
    }
}
