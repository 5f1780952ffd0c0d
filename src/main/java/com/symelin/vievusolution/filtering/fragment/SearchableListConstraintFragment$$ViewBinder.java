/*
 * Connects a SearchableListConstraintFragment to its inflated layout. The search box is stored in
 * searchEditText and its editor actions go to onSearchClicked, while taps on the list go to
 * onValuePicked with the tapped position. unbind clears only the field; the listeners stay on the
 * views.
 */
package com.symelin.vievusolution.filtering.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.symelin.vievusolution.R;

public class SearchableListConstraintFragment$$ViewBinder<T extends SearchableListConstraintFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings({"UnusedDeclaration", "unchecked"})
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    android.view.View view;
    // Fails with an error naming the field and the method if the layout lacks this view.
    view = finder.findRequiredView(source, R.id.search, "field 'searchEditText' and method 'onSearchClicked'");
    target.searchEditText = finder.castView(view, R.id.search, "field 'searchEditText'");
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(TextView p1, int p2, KeyEvent p3
        ) {
          // The fragment's return value tells the text view whether the action was consumed.
          return target.onSearchClicked(p2
          );
        }
      });
    view = finder.findRequiredView(source, android.R.id.list, "method 'onValuePicked'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p1, View p2, int p3, long p4) {
          // The position may point at the footer row; onValuePicked ignores that case.
          target.onValuePicked(p3
          );
        }
      });
  }

  @Override  public void unbind(T target) {
    target.searchEditText = null;
  }
}
