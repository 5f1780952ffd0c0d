package com.symelin.vievusolution.ui;

/**
 * Runs the base filtering after SymelinAutoCompleteTextView.performFiltering's delay. It goes
 * through superPerformFiltering so it does not repost itself.
 */
final class FilterTask implements Runnable {

	private final SymelinAutoCompleteTextView view;
	private final CharSequence sequence;
	private final int flags;
	
	private FilterTask(SymelinAutoCompleteTextView view, CharSequence sequence, int flags) {
		this.view = view;
		this.sequence = sequence;
		this.flags = flags;
	}
	
	public static Runnable create(SymelinAutoCompleteTextView view, CharSequence sequence, int flags) {
		return new FilterTask(view, sequence, flags);
	}

	@Override
	public void run() {
		view.superPerformFiltering(sequence, flags);
	}
}
