/*
 * Fills LocationFragment's four view fields from a root object. bind looks up each id with
 * findRequiredView and then casts the view into the matching field. unbind nulls the same four
 * fields. The string argument names the field, and the Finder uses it in its error message when a
 * view is missing or has the wrong type.
 */
package com.symelin.vievusolution.details.location;

import android.view.View;

import butterknife.ButterKnife;

import com.symelin.vievusolution.R;

public class LocationFragment$$ViewBinder<T extends LocationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.location_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.location_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.location_not_found_view, "field 'errorTextView'");
    target.errorTextView = finder.castView(view, R.id.location_not_found_view, "field 'errorTextView'");
  }

  /**
   * Resets exactly the four fields that bind set, so the fragment no longer holds the old views.
   */
  @Override public void unbind(T target) {
    target.mapView = null;
    target.searchView = null;
    target.progressBar = null;
    target.errorTextView = null;
  }
}
