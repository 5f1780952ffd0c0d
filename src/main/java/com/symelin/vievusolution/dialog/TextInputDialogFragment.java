/*
 * Single-line text prompt: onCreateDialog inflates the input layout, binds inputEditText through
 * ButterKnife, tints its background with the accent color and builds an AlertDialog with one OK
 * button. Pressing OK or the keyboard's Done action runs onClick, which hides the keyboard and
 * passes the current text to the callback from setCallback.
 */
package com.symelin.vievusolution.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;

import com.annimon.stream.function.Consumer;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.util.AndroidUtils;

public class TextInputDialogFragment extends BaseDialogFragment implements DialogInterface.OnClickListener {

    /**
     * Held only in a field, so it must be set on the instance before the user confirms; without it
     * the typed text is dropped.
     */
    private Consumer<String> callback;

    @Bind(R.id.text_input)
    EditText inputEditText;

    public static TextInputDialogFragment newInstance(int titleId, String message) {
        return withArguments(new TextInputDialogFragment(), titleId, message);
    }

    public void setCallback(Consumer<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AndroidUtils.hideKeyboard(getActivity());
        if (callback != null) {
            // The text is passed exactly as typed, without trimming; an empty field gives an empty
            // string.
            callback.accept(inputEditText.getText().toString());
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.fragment_input_dialog, null);
        ButterKnife.bind(this, dialogView);
        inputEditText.getBackground().setColorFilter(getResources().getColor(R.color.accent), PorterDuff.Mode.SRC_IN);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                .setView(dialogView)
                .setPositiveButton(android.R.string.ok, this);

        applyArguments(builder);
        return builder.create();
    }

    @OnEditorAction(R.id.text_input)
    public boolean onInputDone(int actionId) {
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            // onClick ignores its arguments, so null and 0 are enough; dismiss is needed because,
            // unlike an AlertDialog button, the Done action does not close the dialog by itself.
            // Returning true marks the action as handled.
            onClick(null, 0);
            dismiss();
            return true;
        }

        // Any other action returns false, so the TextView applies its default handling.
        return false;
    }
}
