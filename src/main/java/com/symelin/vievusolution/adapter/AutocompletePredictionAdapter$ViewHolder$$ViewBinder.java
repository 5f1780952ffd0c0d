/*
 * Connects an autocomplete row's holder to its primary and secondary text views. bind looks up
 * each view by its resource id in the source, failing when a view is missing, casts it and stores
 * it on the target; unbind clears both fields so the holder no longer refers to the row.
 */
package com.symelin.vievusolution.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.symelin.vievusolution.R;

public class AutocompletePredictionAdapter$ViewHolder$$ViewBinder<T extends AutocompletePredictionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.autocomplete_prediction_primary, "field 'primaryTextView'");
    target.primaryTextView = finder.castView(view, R.id.autocomplete_prediction_primary, "field 'primaryTextView'");
    view = finder.findRequiredView(source, R.id.autocomplete_prediction_secondary, "field 'secondaryTextView'");
    target.secondaryTextView = finder.castView(view, R.id.autocomplete_prediction_secondary, "field 'secondaryTextView'");
  }

  @Override public void unbind(T target) {
    target.primaryTextView = null;
    target.secondaryTextView = null;
  }
}
