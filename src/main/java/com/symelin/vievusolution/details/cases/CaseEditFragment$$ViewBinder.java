/*
 * Connects CaseEditFragment's layout views to its fields after the base edit fragment's binder has
 * run, and clears them again on unbind. bind looks up each view by id as a required view, casts it
 * to the field's type, and sends the summary field's text changes to the fragment's handler.
 * unbind lets the base class release its bindings, then nulls the same six fields.
 */
package com.symelin.vievusolution.details.cases;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.details.BaseEditFragment$$ViewBinder;
import com.symelin.vievusolution.ui.ActionDrawableEditText;

/**
 * view injection for CaseEditFragment $$ViewBinder
 */
public class CaseEditFragment$$ViewBinder<T extends CaseEditFragment> extends BaseEditFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so the base class's bindings are in place before these
        // fields are set.
        super.bind(finder, target, source);
        target.caseStatusSpinner = finder.castView(finder.findRequiredView(source, R.id.caseStatusSpinner, "field 'caseStatusSpinner'"), R.id.caseStatusSpinner, "field 'caseStatusSpinner'");
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
        // The view is looked up once and used both for the field and for the text listener, which
        // is why the error description names both uses if the view is missing.
        final View existing = finder.findRequiredView(source, R.id.summaryEditText, "field 'summaryEditText' and method 'onSummaryTextChanged'");
        target.summaryEditText = finder.castView(existing, R.id.summaryEditText, "field 'summaryEditText'");
        ((TextView) existing).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onSummaryTextChanged();
            }
        });
        target.incidentDateEditText = finder.castView(finder.findRequiredView(source, R.id.incidentDateEditText, "field 'incidentDateEditText'"), R.id.incidentDateEditText, "field 'incidentDateEditText'");
        target.reportNumberEditText = finder.castView(finder.findRequiredView(source, R.id.reportNumberEditText, "field 'reportNumberEditText'"), R.id.reportNumberEditText, "field 'reportNumberEditText'");
        target.eventNumberEditText = finder.castView(finder.findRequiredView(source, R.id.eventNumberEditText, "field 'eventNumberEditText'"), R.id.eventNumberEditText, "field 'eventNumberEditText'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.caseStatusSpinner = null;
        target.progressBar = null;
        target.summaryEditText = null;
        target.incidentDateEditText = null;
        target.reportNumberEditText = null;
        target.eventNumberEditText = null;
    }
}
