/*
 * Wires the five text views of a case row (name, status, date, summary and owner) into a
 * CaseAdapter holder. bind resolves each view by resource id from the source, requires it to exist
 * and casts it to the field's type; unbind nulls the same five fields so the holder drops its view
 * references.
 */
package com.symelin.vievusolution.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.symelin.vievusolution.R;

public class CaseAdapter$ViewHolder$$ViewBinder<T extends CaseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup and cast pair uses the same id, and the quoted field name appears only in the
    // error raised when the view is missing or of the wrong type.
    view = finder.findRequiredView(source, R.id.case_name, "field 'caseNameTextView'");
    target.caseNameTextView = finder.castView(view, R.id.case_name, "field 'caseNameTextView'");
    view = finder.findRequiredView(source, R.id.case_status, "field 'caseStatusTextView'");
    target.caseStatusTextView = finder.castView(view, R.id.case_status, "field 'caseStatusTextView'");
    view = finder.findRequiredView(source, R.id.case_date, "field 'caseDateTextView'");
    target.caseDateTextView = finder.castView(view, R.id.case_date, "field 'caseDateTextView'");
    view = finder.findRequiredView(source, R.id.case_summary, "field 'caseSummaryTextView'");
    target.caseSummaryTextView = finder.castView(view, R.id.case_summary, "field 'caseSummaryTextView'");
    view = finder.findRequiredView(source, R.id.case_owner, "field 'caseOwnerTextView'");
    target.caseOwnerTextView = finder.castView(view, R.id.case_owner, "field 'caseOwnerTextView'");
  }

  @Override public void unbind(T target) {
    target.caseNameTextView = null;
    target.caseStatusTextView = null;
    target.caseDateTextView = null;
    target.caseSummaryTextView = null;
    target.caseOwnerTextView = null;
  }
}
