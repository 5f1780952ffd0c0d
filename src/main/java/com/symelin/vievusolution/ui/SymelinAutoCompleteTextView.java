/*
 * Extends the autocomplete field with a right-hand clear icon and a delayed filter that drives an
 * external progress bar. Each performFiltering call shows the bar and posts a FilterTask one
 * second later, cancelling the one posted before; the task runs superPerformFiltering and
 * onFilterComplete hides the bar again. The clear icon is the right compound drawable, shown only
 * while the field is focused and holds text, and a touch over it clears the text.
 * setProgressIndicator has to be called before any filtering, completion or setEnabled call, since
 * these use progressBar directly.
 */
package com.symelin.vievusolution.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;

import com.symelin.vievusolution.R;

public class SymelinAutoCompleteTextView extends AutoCompleteTextView implements TextWatcher, View.OnFocusChangeListener, View.OnTouchListener {

	protected ProgressBar progressBar;
	protected Drawable actionDrawable;
	/**
	 * The last posted filter, kept so the next call can cancel it.
	 */
	protected Runnable pendingFilter;

	public SymelinAutoCompleteTextView(Context context) {
		super(context);
		init(context, null);
	}

	public SymelinAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public SymelinAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}
	
	void superPerformFiltering(CharSequence text, int keyCode) {
        super.performFiltering(text, keyCode);
    }

	protected void clearText() {
		setText(null);
	}

	protected void init(Context context, AttributeSet attrs) {
		// Index 2 is the right drawable. One given in the layout is kept, otherwise the default
		// from getDefaultActionDrawableId is loaded.
		actionDrawable = getCompoundDrawables()[2];
		if (actionDrawable == null) {
			setActionDrawable(0);
		}
		else {
			actionDrawable.setBounds(0, 0, actionDrawable.getIntrinsicWidth(), actionDrawable.getIntrinsicHeight());
		}

		super.setOnTouchListener(this);
		super.setOnFocusChangeListener(this);
		// Starts hidden, and onFocusChange and onTextChanged show it once the field is focused
		// with text.
		setActionDrawableVisible(false);
		addTextChangedListener(this);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	protected int getDefaultActionDrawableId() {
		return R.drawable.ic_close_btn_grey;
	}

	@Override
	public void onFilterComplete(int count) {
		progressBar.setVisibility(GONE);
		super.onFilterComplete(count);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		setActionDrawableVisible(hasFocus && getText().length() > 0);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (isFocused()) {
			setActionDrawableVisible(s.length() > 0);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (getCompoundDrawables()[2] != null) {
			// A touch over the right-hand drawable clears the text
			boolean touched = event.getX() > getWidth() - getPaddingRight() - actionDrawable.getIntrinsicWidth();
			if (touched) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					clearText();
				}
				// Every event over the icon is consumed so the base view doesn't handle it, though
				// only ACTION_UP clears.
				return true;
			}
		}
		return false;
	}

	@Override
	protected void performFiltering(CharSequence text, int keyCode) {
		progressBar.setVisibility(VISIBLE);
		
		// Delay the actual filtering so that only the last input within a second is filtered
		if (pendingFilter != null) {
			getHandler().removeCallbacks(pendingFilter);
		}
		
		pendingFilter = FilterTask.create(this, text, keyCode);
		// The task holds this view and the text until it runs 1000 ms later.
		getHandler().postDelayed(pendingFilter, 1000);
	}

	public void setActionDrawable(int id) {
		Resources res = getResources();
		if (id == 0) {
			// 0 selects the default, which subclasses can change by overriding
			// getDefaultActionDrawableId.
			id = getDefaultActionDrawableId();
		}
		actionDrawable = res.getDrawable(id);
		assert (actionDrawable != null);
		// setCompoundDrawables draws with the bounds already set, so they are set to the intrinsic
		// size here.
		actionDrawable.setBounds(0, 0, actionDrawable.getIntrinsicWidth(), actionDrawable.getIntrinsicHeight());
	}

	public void setActionDrawableVisible(boolean isVisible) {
		Drawable actionDrawable = null;
		if (isVisible) {
			actionDrawable = this.actionDrawable;
		}
		// All four drawables are passed again to swap only the right one, and null hides it.
		setCompoundDrawables(
				getCompoundDrawables()[0],
				getCompoundDrawables()[1],
				actionDrawable,
				getCompoundDrawables()[3]);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Disabled shows the progress bar and enabled hides it.
		progressBar.setVisibility(enabled ? GONE : VISIBLE);
		super.setEnabled(enabled);
	}

	public void setProgressIndicator(ProgressBar value) {
		progressBar = value;
	}
}
