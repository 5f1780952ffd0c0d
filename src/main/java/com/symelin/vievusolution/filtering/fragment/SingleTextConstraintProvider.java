/*
 * Collects one non-empty text value and hands it to the listener through onValue. Pressing add or
 * the keyboard's done action runs addSearchConstraint. An empty box shows the error text and
 * attaches a watcher that hides the error once something is typed; the watcher then removes
 * itself.
 */
package com.symelin.vievusolution.filtering.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.ui.ClearableEditText;
import com.symelin.vievusolution.util.AndroidUtils;
import com.symelin.vievusolution.util.TextWatchers.SimpleTextWatcher;

/**
 * A fragment that displays a non empty text constraint
 */
public class SingleTextConstraintProvider extends ConstraintProvider<String> {
    @Bind(R.id.search)
    ClearableEditText searchEditText;
    @Bind(R.id.error)
    TextView errorTextView;

    /**
     * True while emptyTextWatcher is attached; it keeps the watcher from being added twice after
     * repeated empty submissions.
     */
    private boolean emptyWatcherAttached = false;
    private TextWatcher emptyTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            // Only typed text ends the error; edits that leave the box empty change nothing.
            if (editable.length() > 0) {
                errorTextView.setVisibility(View.GONE);
                if (emptyWatcherAttached) {
                    emptyWatcherAttached = false;
                    // The watcher removes itself, which keeps the flag in step with the box and
                    // lets the next empty submission attach it again.
                    searchEditText.removeTextChangedListener(emptyTextWatcher);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.constraint_define_search_text, container, false);
        ButterKnife.bind(this, v);
        searchEditText.requestFocus();
        return v;
    }

    @OnClick(R.id.add)
    void addSearchConstraint() {
        if (searchEditText.getText().length() > 0) {
            AndroidUtils.hideKeyboard(getActivity());

            // The box is cleared only when a listener took the value, so with no listener set the
            // text stays for another try.
            if (null != valueListener && onValue(searchEditText.getText().toString())) {
                searchEditText.setText(null);
                // Also clears any error shown on the box itself.
                searchEditText.setError(null);
            }
        } else {
            errorTextView.setVisibility(View.VISIBLE);
            if (!emptyWatcherAttached) {
                emptyWatcherAttached = true;
                // The watcher is attached only after an empty submission, so ordinary typing never
                // runs it.
                searchEditText.addTextChangedListener(emptyTextWatcher);
            }
        }
    }

    @OnEditorAction(R.id.search)
    boolean onEditorAction(int actionId) {
        // Returning true consumes the done action; any other action returns false and gets the
        // default handling.
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            addSearchConstraint();
            return true;
        }
        return false;
    }
}
