/*
 * Builds a list of label and value rows inside one container. Each String addRow inflates a row
 * layout, sets its label and value text, appends it to the container and returns the builder so
 * calls chain. The Object, Date and boolean overloads turn their value into a string and pass it
 * to the String overload. withId stores an id that only the next added row takes.
 */
package com.symelin.vievusolution.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.util.DateFormats;

import java.util.Date;

public class RowBuilderFactory {

	public static RowBuilder create(ViewGroup container) {
		return new RowBuilder(container);
	}

	public static class RowBuilder {

		private ViewGroup container;
		private LayoutInflater inflater;
		private String yesText;
		private String noText;
		/**
		 * 0 means no id is pending, and addRow resets it to 0 after using it.
		 */
		private int pendingId;
		
		private RowBuilder(ViewGroup container) {
			this.container = container;

			Context context = container.getContext();
			inflater = LayoutInflater.from(context);

			yesText = context.getString(R.string.text_on);
			noText = context.getString(R.string.text_off);
		}

		public RowBuilder withId(int id) {
			pendingId = id;
			return this;
		}
		
		public RowBuilder addRow(int labelResId, Object textValue) {
			// A null object becomes an empty value, which clears the state text rather than
			// keeping the layout's text.
			String text = "";
			if (textValue != null) {
				text = textValue.toString();
			}

			return addRow(labelResId, text);
		}

		public RowBuilder addRow(int labelResId, String textValue) {
			// Inflated with attach set to false because the row is added to the container
			// explicitly below.
			View row = inflater.inflate(R.layout.item_autodoc_row, container, false);
			
			if (pendingId != 0) {
				row.setId(pendingId);
				pendingId = 0;
			}
			
			TextView labelView = ButterKnife.findById(row, R.id.labelView);
			labelView.setText(labelResId);

			// A null String leaves the state view with whatever text the layout gives it.
			if (textValue != null) {
				TextView stateView = ButterKnife.findById(row, R.id.stateView);
				stateView.setText(textValue);
			}

			container.addView(row);

			return this;
		}

		public RowBuilder addRow(int labelResId, Date dateValue) {
			String text = "";
			if (dateValue != null) {
				// Uses the shared short date-time format, and a null date gives an empty value.
				text = DateFormats.shortDateTimeFormat.format(dateValue);
			}
			
			return addRow(labelResId, text);
		}

		public RowBuilder addRow(int labelResId, boolean toggleValue) {
			// Booleans use the same on/off strings as SymelinSwitch.
			return addRow(labelResId, toggleValue ? yesText : noText);
		}
	}
}
