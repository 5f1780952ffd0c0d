/*
 * Binds a SingleTextConstraintProvider to its layout. The search box and the error text are stored
 * in its fields, editor actions on the box go to onEditorAction, and clicks on the add view go to
 * addSearchConstraint. Each view is required, so a layout that lacks one fails during binding;
 * unbind clears the two fields but leaves the listeners attached.
 */
package com.symelin.vievusolution.filtering.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.symelin.vievusolution.R;

public class SingleTextConstraintProvider$$ViewBinder<T extends SingleTextConstraintProvider> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings({"UnusedDeclaration", "unchecked"})
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    android.view.View view;
    view = finder.findRequiredView(source, R.id.search, "field 'searchEditText' and method 'onEditorAction'");
    target.searchEditText = finder.castView(view, R.id.search, "field 'searchEditText'");
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(TextView p1, int p2, KeyEvent p3
        ) {
          // The int passed on is the editor action id, which onEditorAction checks for the done
          // action.
          return target.onEditorAction(p2
          );
        }
      });
    view = finder.findRequiredView(source, R.id.error, "field 'errorTextView'");
    target.errorTextView = finder.castView(view, R.id.error, "field 'errorTextView'");
    view = finder.findRequiredView(source, R.id.add, "method 'addSearchConstraint'");
    // The debouncing listener ignores repeated clicks that come in quick succession, so a burst of
    // taps adds the constraint once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p1) {
          target.addSearchConstraint();
        }
      });
  }

  @Override  public void unbind(T target) {
    target.searchEditText = null;
    target.errorTextView = null;
  }
}
