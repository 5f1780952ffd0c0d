/*
 * Binds a SpinnerConstraintFragment to its layout. The required spinner view is stored in the
 * spinner field, and clicks on the add view call addSearchConstraint through a debouncing listener
 * that ignores quick repeated clicks. unbind clears only the field and leaves the listener
 * attached.
 */
package com.symelin.vievusolution.filtering.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.symelin.vievusolution.R;

public class SpinnerConstraintFragment$$ViewBinder<T extends SpinnerConstraintFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings({"UnusedDeclaration", "unchecked"})
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    android.view.View view;
    // Fails with an error naming the field if the layout has no spinner view.
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.add, "method 'addSearchConstraint'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p1) {
          target.addSearchConstraint();
        }
      });
  }

  @Override  public void unbind(T target) {
    target.spinner = null;
  }
}
