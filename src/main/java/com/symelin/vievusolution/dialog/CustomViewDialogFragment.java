/*
 * Single-OK-button dialog with two uses: one factory inflates a layout given by resource id and
 * hands the inflated view to a callback before it is put on the dialog, the other shows a plain
 * message and reports dismissal to a listener. onCreateDialog reads the title, message and layout
 * from the arguments, while the view callback and dismiss listener live only in fields.
 */
package com.symelin.vievusolution.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.annimon.stream.function.Consumer;
import com.symelin.vievusolution.R;

public class CustomViewDialogFragment extends BaseDialogFragment {

    private int layoutResId;
    private Consumer<View> viewCallback;

    private DialogInterface.OnDismissListener dismissListener;

    public static CustomViewDialogFragment newInstance(int titleId, int layoutResId, Consumer<View> callback) {
        CustomViewDialogFragment fragment = withArguments(new CustomViewDialogFragment(), titleId, null);
        // Kept in the arguments, so a recreated dialog still shows its layout.
        fragment.getArguments().putInt("layout_res_id", layoutResId);
        fragment.viewCallback = callback;
        return fragment;
    }

    public static CustomViewDialogFragment newInstance(int titleId, String message, DialogInterface.OnDismissListener dismissListener) {
        CustomViewDialogFragment fragment = withArguments(new CustomViewDialogFragment(), titleId, message);
        fragment.dismissListener = dismissListener;
        return fragment;
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                .setPositiveButton(android.R.string.ok, null);

        applyArguments(builder);
        layoutResId = getArguments().getInt("layout_res_id");

        // A layout id of 0 means the message factory was used, which stores no layout id.
        if (layoutResId != 0) {
            View dialogView = getActivity().getLayoutInflater().inflate(layoutResId, null);

            // viewCallback is not kept in the arguments, so on a fragment rebuilt by the system it
            // is null and the layout is shown without the callback's setup.
            if (viewCallback != null) {
                viewCallback.accept(dialogView);
            }

            builder.setView(dialogView);
        }

        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
