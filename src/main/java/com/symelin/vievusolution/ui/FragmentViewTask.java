/*
 * Wraps a call to SearchConstraintsFragment.scrollToChildTop for one view as a Runnable, capturing
 * the fragment and view when created.
 */
package com.symelin.vievusolution.ui;

import android.view.View;

final class FragmentViewTask implements Runnable {

	private final SearchConstraintsFragment fragment;
	private final View view;

	private FragmentViewTask(SearchConstraintsFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	public static Runnable create(SearchConstraintsFragment fragment, View view) {
		return new FragmentViewTask(fragment, view);
	}

	@Override
	public void run() {
		fragment.scrollToChildTop(view);
	}
}
