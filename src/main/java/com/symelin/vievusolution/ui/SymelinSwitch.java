/*
 * A compound control that inflates a header label and a Switch into itself, binds them with Butter
 * Knife, and applies the headerText and checked XML attributes. Every state change of the switch
 * goes through onCheckedChanged, which sets the switch text to the on or off string and then
 * forwards to the single listener set through setOnCheckedChangeListener.
 */
package com.symelin.vievusolution.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.symelin.vievusolution.R;

public class SymelinSwitch extends RelativeLayout {

	@Bind(R.id.headerTextView)
	TextView headerTextView;
	@Bind(android.R.id.toggle) 
	Switch toggleSwitch;
	
	private CompoundButton.OnCheckedChangeListener checkedChangeListener;
	
	public SymelinSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater.from(getContext()).inflate(R.layout.control_switch, this, true);
		// Must follow the inflate call so that the bound ids exist.
		ButterKnife.bind(this);
		
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SymelinSwitch, 0, 0);
			try {
				headerTextView.setText(ta.getString(R.styleable.SymelinSwitch_headerText));
				boolean state = ta.getBoolean(R.styleable.SymelinSwitch_checked, false);
				
				// setChecked fires no change event when the state already matches, so the handler
				// is called directly to set the on/off text. During construction no listener is
				// set yet, so only the text changes.
				if (toggleSwitch.isChecked() == state) {
					onCheckedChanged(state);
				}
				toggleSwitch.setChecked(state);
			}
			catch(Exception e) {
				// Attribute errors are printed and ignored, which keeps whatever was already
				// applied.
				e.printStackTrace();				
			}
			finally {
				// The TypedArray is recycled whether or not reading succeeded.
				ta.recycle();
			}
		}
	}
	
	public TextView getHeaderTextView() {
		return headerTextView;
	}

	public Switch getToggleSwitch() {
		return toggleSwitch;
	}
	
	@OnCheckedChanged(android.R.id.toggle)
	void onCheckedChanged(boolean isChecked) {
		toggleSwitch.setText(isChecked ? R.string.text_on : R.string.text_off);
		if (checkedChangeListener != null) {
			checkedChangeListener.onCheckedChanged(toggleSwitch, isChecked);
		}
	}
	
	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener value) {
		checkedChangeListener = value;
	}
}
