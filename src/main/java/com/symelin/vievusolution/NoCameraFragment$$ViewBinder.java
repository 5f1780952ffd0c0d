/*
 * Binds NoCameraFragment's loading indicator and error layout into its fields, using
 * findRequiredView for both. It gives the error layout a debounced click listener that calls
 * openWiFiSettings. unbind nulls both fields, which NoCameraFragment.showProgress relies on to
 * skip work after unbinding.
 */
package com.symelin.vievusolution;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NoCameraFragment$$ViewBinder<T extends NoCameraFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.loading_indicator, "field 'progressBar'"), R.id.loading_indicator, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;

    view = (View) finder.findRequiredView(source, R.id.cameraErrorLayout, "field 'errorLayout' and method 'openWiFiSettings'");
    target.errorLayout = (LinearLayout) finder.castView(view, R.id.cameraErrorLayout, "field 'errorLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openWiFiSettings();
      }
    });
  }

  @Override public void unbind(T target) {
    target.progressBar = null;
    target.errorLayout = null;
  }
}
