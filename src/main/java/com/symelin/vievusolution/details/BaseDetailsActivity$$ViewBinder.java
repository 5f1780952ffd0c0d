/*
 * Connects the activity's progressBarOverlay field to the progress_overlay view on bind and clears
 * it on unbind.
 */
package com.symelin.vievusolution.details;

import android.view.View;

import butterknife.ButterKnife;

import com.symelin.vievusolution.R;

public class BaseDetailsActivity$$ViewBinder<T extends BaseDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view: if the layout has no progress_overlay, the lookup throws and names the
    // field in its message.
    view = finder.findRequiredView(source, R.id.progress_overlay, "field 'progressBarOverlay'");
    target.progressBarOverlay = view;
  }

  @Override public void unbind(T target) {
    target.progressBarOverlay = null;
  }
}
