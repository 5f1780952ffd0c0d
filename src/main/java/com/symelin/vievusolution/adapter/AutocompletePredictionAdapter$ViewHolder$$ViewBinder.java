package com.symelin.vievusolution.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AutocompletePredictionAdapter$ViewHolder$$ViewBinder<T extends AutocompletePredictionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up and then cast in turn. A layout missing either view makes bind fail,
   * with the field name in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558534, "field 'primaryTextView'");
    target.primaryTextView = finder.castView(view, 2131558534, "field 'primaryTextView'");
    view = finder.findRequiredView(source, 2131558535, "field 'secondaryTextView'");
    target.secondaryTextView = finder.castView(view, 2131558535, "field 'secondaryTextView'");
  }

  /**
   * Drops both view references so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.primaryTextView = null;
    target.secondaryTextView = null;
  }
}
