/*
 * Finds DateConstraintFragment's two date edit texts and its add button in the inflated view and
 * stores them in its fields. A text change in either field calls onDateSet, and a click on the add
 * button calls onAddClick.
 */
package com.symelin.vievusolution.filtering.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.symelin.vievusolution.R;

/**
 * <p>Automatically generated. Do not modify!</p>
 */
public class DateConstraintFragment$$ViewBinder<T extends DateConstraintFragment>
		implements ButterKnife.ViewBinder<T> {
  
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edittext_date_from,
        "field 'fromDateEditText' and method 'onDateSet'");
    target.fromDateEditText = finder.castView(view, R.id.edittext_date_from, "field 'fromDateEditText'");
		((TextView) view).addTextChangedListener(new TextWatcher() {
      // Only afterTextChanged does work, so onDateSet sees the field's finished text. The other
      // two TextWatcher callbacks are required by the interface and are left empty.
      @Override
      public void afterTextChanged(Editable p0) {
        target.onDateSet();
      }
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    view = finder.findRequiredView(source, R.id.edittext_date_to,
        "field 'toDateEditText' and method 'onDateSet'");
    target.toDateEditText = finder.castView(view, R.id.edittext_date_to, "field 'toDateEditText'");
		((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.onDateSet();
      }
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
		view = finder.findRequiredView(source, R.id.action_add,
        "field 'searchButton' and method 'onAddClick'");
    target.searchButton = finder.castView(view, R.id.action_add, "field 'searchButton'");
    // Clicks reach onAddClick through ButterKnife's debouncing listener, which suppresses rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the text watchers and click listener added in bind stay on their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.fromDateEditText = null;
    target.toDateEditText = null;
    target.searchButton = null;
  }
}
