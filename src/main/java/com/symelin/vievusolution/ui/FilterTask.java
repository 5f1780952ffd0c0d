package com.symelin.vievusolution.ui;

/**
 * Runs the base filtering after SymelinAutoCompleteTextView.performFiltering's delay. It goes
 * through superPerformFiltering so it does not repost itself.
 */
final class FilterTask implements Runnable {

	private final SymelinAutoCompleteTextView view;
	private final CharSequence text;
	private final int keyCode;
	
	private FilterTask(SymelinAutoCompleteTextView view, CharSequence text, int keyCode) {
		this.view = view;
		this.text = text;
		this.keyCode = keyCode;
	}
	
	public static Runnable create(SymelinAutoCompleteTextView view, CharSequence text, int keyCode) {
		return new FilterTask(view, text, keyCode);
	}

	@Override
	public void run() {
		view.superPerformFiltering(text, keyCode);
	}
}
