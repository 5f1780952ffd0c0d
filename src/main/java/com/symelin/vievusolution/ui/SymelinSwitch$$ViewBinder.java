/*
 * Binds a SymelinSwitch's header text view and toggle switch from its inflated layout, and routes
 * the switch's checked-change events to the target's onCheckedChanged; unbind clears both fields.
 * findRequiredView throws when an id is missing, and the quoted text names the field in that
 * error.
 */
package com.symelin.vievusolution.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.symelin.vievusolution.R;

public class SymelinSwitch$$ViewBinder<T extends SymelinSwitch> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerTextView, "field 'headerTextView'");
    target.headerTextView = finder.castView(view, R.id.headerTextView, "field 'headerTextView'");
    view = finder.findRequiredView(source, android.R.id.toggle, "field 'toggleSwitch' and method 'onCheckedChanged'");
    target.toggleSwitch = finder.castView(view, android.R.id.toggle, "field 'toggleSwitch'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
          // Only the new state is passed on, and the button argument is dropped.
          target.onCheckedChanged(checked);
        }
      });
  }

  @Override public void unbind(T target) {
    target.headerTextView = null;
    target.toggleSwitch = null;
  }
}
