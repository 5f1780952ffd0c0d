/*
 * Finds the progress bar, status spinner and add button of CaseStatusConstraintFragment in the
 * inflated view and stores them in its fields. A click on the add button is routed to
 * addSearchConstraint.
 */
package com.symelin.vievusolution.filtering.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.symelin.vievusolution.R;

/**
 * <p>Automatically generated. Do not modify!</p>
 */
public class CaseStatusConstraintFragment$$ViewBinder<T extends CaseStatusConstraintFragment>
		implements ButterKnife.ViewBinder<T> {

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.progressBar = finder.castView(
				finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'"),
				R.id.progressbar, "field 'progressBar'");
		target.caseStatusSpinner = finder.castView(
				finder.findRequiredView(source, R.id.spinner_case_status, "field 'caseStatusSpinner'"),
				R.id.spinner_case_status, "field 'caseStatusSpinner'");
		View _aButton = finder.findRequiredView(source, R.id.action_add,
				"field 'addButton' and method 'addSearchConstraint'");
		target.addButton = finder.castView(_aButton, R.id.action_add, "field 'addButton'");
      // Clicks pass through ButterKnife's debouncing listener, which suppresses rapid repeat taps
      // before they reach addSearchConstraint.
      _aButton.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.addSearchConstraint();
        }
      });
	}

	/**
	 * Only the three fields are cleared here; the click listener set in bind stays on the button
	 * view.
	 */
	@Override public void unbind(T target) {
		target.progressBar = null;
		target.caseStatusSpinner = null;
		target.addButton = null;
	}
}
