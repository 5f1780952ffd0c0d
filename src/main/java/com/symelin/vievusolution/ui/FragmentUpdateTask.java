/*
 * Wraps a call to SearchConstraintsFragment.scrollIntoView with a fixed fragment, top, bottom and
 * target view as a Runnable, so the scroll can run later on whatever queue receives it.
 */
package com.symelin.vievusolution.ui;

import android.view.View;

final class FragmentUpdateTask implements Runnable {

	private final SearchConstraintsFragment fragment;
	private final int top;
	private final int bottom;
	private final View targetView;

	private FragmentUpdateTask(SearchConstraintsFragment fragment, int top, int bottom, View targetView) {
		this.fragment = fragment;
		this.top = top;
		this.bottom = bottom;
		this.targetView = targetView;
	}

	public static Runnable create(SearchConstraintsFragment fragment, int top, int bottom, View targetView) {
		return new FragmentUpdateTask(fragment, top, bottom, targetView);
	}

	@Override
	public void run() {
		// The top and bottom are the values captured at creation, not ones read when this runs.
		fragment.scrollIntoView(top, bottom, targetView);
	}
}
