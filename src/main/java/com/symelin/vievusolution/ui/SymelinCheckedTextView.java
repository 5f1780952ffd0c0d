/*
 * A CheckedTextView that reports real changes of its checked state to one listener, held only by
 * weak reference. setChecked forwards to the base only when the state differs and then notifies,
 * so repeated calls with the same value are silent.
 */
package com.symelin.vievusolution.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import java.lang.ref.WeakReference;

public class SymelinCheckedTextView extends CheckedTextView {
	
	public interface OnCheckedChangedListener {
		void onCheckedChanged(SymelinCheckedTextView c);
	}
	
	/**
	 * Weak, so this view does not keep the listener alive, and once it is collected notifications
	 * stop without error.
	 */
	private WeakReference<OnCheckedChangedListener> listenerRef;
	
	public SymelinCheckedTextView(Context context) {
		super(context);
	}
	
	public SymelinCheckedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SymelinCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public OnCheckedChangedListener getOnCheckedChangedListener() {
		return listenerRef != null ? listenerRef.get() : null;
	}

	@Override
	public void setChecked(boolean checked) {
		if (isChecked() != checked) {
			super.setChecked(checked);
			
			if (listenerRef != null) {
				OnCheckedChangedListener listener = listenerRef.get();
				if (listener != null) {
					listener.onCheckedChanged(this);
				}
			}
		}
	}
	
	public void setOnCheckedChangedListener(OnCheckedChangedListener value) {
		// Replaces any earlier listener, and passing null makes the getter return null.
		listenerRef = new WeakReference<SymelinCheckedTextView.OnCheckedChangedListener>(value);
	}
}
