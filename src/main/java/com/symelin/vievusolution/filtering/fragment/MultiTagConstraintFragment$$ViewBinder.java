/*
 * Finds MultiTagConstraintFragment's search edit text in the inflated view and stores it in its
 * field. Editor actions on that field are routed to onSearchClicked.
 */
package com.symelin.vievusolution.filtering.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.symelin.vievusolution.R;

/**
 * <p>Automatically generated. Do not modify!</p>
 */
public class MultiTagConstraintFragment$$ViewBinder<T extends MultiTagConstraintFragment>
		implements ButterKnife.ViewBinder<T> {

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.edittext_search,
				"field 'searchEditText' and method 'onSearchClicked'");
		target.searchEditText = finder.castView(view,
				R.id.edittext_search, "field 'searchEditText'");
		((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
				// Only the action ID is passed on, and the boolean result tells the edit text
				// whether the action was consumed.
				return target.onSearchClicked(p1);
			}
		});
	}

	@Override public void unbind(T target) {
		target.searchEditText = null;
	}
}
