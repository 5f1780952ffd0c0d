/*
 * Binds a TextInputDialogFragment to its inflated view: bind looks up the required text_input
 * view, stores it in inputEditText and forwards each editor action on it to onInputDone, whose
 * return value tells the TextView whether the action was handled; unbind clears the field.
 */
package com.symelin.vievusolution.dialog;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.symelin.vievusolution.R;

public class TextInputDialogFragment$$ViewBinder<T extends TextInputDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_input, "field 'inputEditText' and method 'onInputDone'");
        target.inputEditText = finder.castView(view, R.id.text_input, "field 'inputEditText'");
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                return target.onInputDone(actionId);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.inputEditText = null;
    }
}
