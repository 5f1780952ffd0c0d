/*
 * Shared base for the app's AlertDialog fragments: withArguments stores a title resource id and a
 * message in the fragment's argument bundle, subclasses call applyArguments from their dialog
 * builder to put them on the dialog, and onResume recolors the platform title divider to the
 * accent color. Because the values live in the arguments rather than in fields, they come back
 * when the system recreates the fragment.
 */
package com.symelin.vievusolution.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

import com.symelin.vievusolution.R;

public abstract class BaseDialogFragment extends DialogFragment {


    public static <T extends BaseDialogFragment> T withArguments(T fragment, int titleId, String message) {

        Bundle arguments = fragment.getArguments();

        // Existing arguments are kept and only these two keys are overwritten, so a subclass can
        // add its own keys next to them, as CustomViewDialogFragment does with the layout id.
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putInt("title_id", titleId);
        arguments.putString("message", message);

        fragment.setArguments(arguments);

        return fragment;
    }

    protected void applyArguments(AlertDialog.Builder builder) {

        // Needs the arguments bundle that withArguments creates; getArguments() returns null
        // otherwise. A title id of 0, which is also what a missing key gives, means no title, and
        // a null message leaves the message unset.
        int titleId = getArguments().getInt("title_id");
        if (titleId != 0) {
            builder.setTitle(titleId);
        }

        String message = getArguments().getString("message");
        if (message != null) {
            builder.setMessage(message);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // recolor the platform's title divider, if the dialog has one
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A missing divider is skipped by the null check below, so platforms whose dialogs
            // have no such view keep working.
            int dividerId = getResources().getIdentifier("titleDivider", "id", "android");
            View divider = dialog.findViewById(dividerId);
            if (divider != null) {
                divider.setBackgroundColor(getResources().getColor(R.color.accent));
            }
        }
    }
}
