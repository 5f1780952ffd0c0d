package com.symelin.vievusolution.ui;

import android.view.View;

/**
 * Defers scrollIntoView so it can be posted. It holds the fragment and view strongly until it
 * runs.
 */
final class FragmentUpdateTask implements Runnable {

	private final SearchConstraintsFragment fragment;
	private final int firstValue;
	private final int secondValue;
	private final View targetView;

	private FragmentUpdateTask(SearchConstraintsFragment fragment, int firstValue, int secondValue, View targetView) {
		this.fragment = fragment;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.targetView = targetView;
	}

	public static Runnable create(SearchConstraintsFragment fragment, int firstValue, int secondValue, View targetView) {
		return new FragmentUpdateTask(fragment, firstValue, secondValue, targetView);
	}

	@Override
	public void run() {
		fragment.scrollIntoView(firstValue, secondValue, targetView);
	}
}
