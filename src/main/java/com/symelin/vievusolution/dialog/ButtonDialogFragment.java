/*
 * Two-button confirmation dialog: OK and Cancel are the default labels, setPositiveButton and
 * setNegativeButton replace a label together with its listener, onCreateDialog builds the
 * AlertDialog with this fragment as the click handler of both buttons, and onClick routes each
 * press to the matching listener. The button setters must run before onCreateDialog, because the
 * labels are read only when the dialog is built. setRetainInstance keeps the listener fields
 * across configuration changes, since they are not stored in the arguments.
 */
package com.symelin.vievusolution.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import com.symelin.vievusolution.R;

public class ButtonDialogFragment extends BaseDialogFragment implements DialogInterface.OnClickListener {

    private int positiveTextId = android.R.string.ok;
    private ButtonClickListener positiveListener;
    private int negativeTextId = android.R.string.cancel;
    private ButtonClickListener negativeListener;

    public ButtonDialogFragment() {
        setRetainInstance(true);
    }

    public static ButtonDialogFragment newInstance(int titleId, String message) {
        ButtonDialogFragment fragment = new ButtonDialogFragment();
        return withArguments(fragment, titleId, message);
    }

    public void setPositiveButton(int textId, ButtonClickListener buttonClickListener) {
        positiveTextId = textId;
        positiveListener = buttonClickListener;
    }

    public void setNegativeButton(int textId, ButtonClickListener buttonClickListener) {
        negativeTextId = textId;
        negativeListener = buttonClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Any button other than the positive one, including the negative one, goes to the negative
        // listener; a missing listener just lets the dialog close.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (positiveListener != null) {
                positiveListener.onButtonClick(dialogInterface);
            }
        } else {
            if (negativeListener != null) {
                negativeListener.onButtonClick(dialogInterface);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                .setPositiveButton(positiveTextId, this)
                .setNegativeButton(negativeTextId, this);

        applyArguments(builder);
        return builder.create();
    }

    public static interface ButtonClickListener {
        void onButtonClick(DialogInterface dialogInterface);
    }
}
