/*
 * Fills FilterActivity's two RadioGroup fields from the inflated layout and clears them on unbind;
 * ButterKnife.bind(this) in FilterActivity runs this binder.
 */
package com.symelin.vievusolution.filtering;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.symelin.vievusolution.R;

public class FilterActivity$$ViewBinder<T extends FilterActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_tabs, "field 'filterTabs'");
    target.filterTabs = finder.castView(view, R.id.filter_tabs, "field 'filterTabs'");
    // Optional lookup: when the layout has no file-type group the field ends up null, which
    // FilterActivity checks before every use.
    view = finder.findOptionalView(source, R.id.file_type_filter, null);
    target.fileTypeFilterSegment = finder.castView(view, R.id.file_type_filter, "field 'fileTypeFilterSegment'");
  }

  @Override public void unbind(T target) {
    target.filterTabs = null;
    target.fileTypeFilterSegment = null;
  }
}
